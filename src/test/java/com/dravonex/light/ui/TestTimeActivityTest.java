/*
 * Drives a countdown on TestTimeActivity with three buttons: start, pause and reset. Time is
 * advanced with idleFor on the main looper instead of real sleeps.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TestTimeActivityTest extends AppFixture {

    @Test
    public void theTimerStartsForFiveSecondsPausesStopsAndFinishes() {
        TestTimeActivity activity = Robolectric.setupActivity(TestTimeActivity.class);
        TextView time = activity.findViewById(R.id.tv_time);
        activity.findViewById(R.id.btn_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the text is 86397s, which is 86,400 s (one day) less three; the test
        // pins this exact count.
        assertEquals("86397s", time.getText().toString());
        activity.findViewById(R.id.btn_2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten paused seconds leave the count unchanged.
        assertEquals("86397s", time.getText().toString());
        activity.findViewById(R.id.btn_3).performClick();
        // The reset shows 0s at once, with no idling.
        assertEquals("0s", time.getText().toString());

        activity.findViewById(R.id.btn_1).performClick();
        // A fresh start is expected to finish within six seconds and toast "finish".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("finish", ShadowToast.getTextOfLatestToast());
    }
}
