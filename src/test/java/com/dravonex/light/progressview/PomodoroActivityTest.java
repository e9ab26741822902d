package com.dravonex.light.progressview;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.ui.TagManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PomodoroActivityTest extends AppFixture {

    @Test
    public void timerOpensOnTheFirstFocusStepAndLinksItsScreens() {
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        assertEquals("番茄钟模式 1/8", ((TextView) timer.findViewById(R.id.tv_mode)).getText().toString());
        assertEquals("25:00", ((TextView) timer.findViewById(R.id.tv_time)).getText().toString());
        timer.findViewById(R.id.iv_history).performClick();
        openStarted(PomodoroHistoryActivity.class);
        timer.findViewById(R.id.tv_tag).performClick();
        openStarted(TagManagerActivity.class);
    }
}
