/*
 * Fills the focus table directly with DFocus rows and checks what PomodoroHistoryActivity makes of
 * them: today's timeline, totals and shares, the per-name list, another day reached through its
 * date dialog, and the dialog after the activity is recreated.
 */
package com.dravonex.light.progressview;

import static com.dravonex.light.progressview.PomodoroActivityTest.clearRecords;
import static com.dravonex.light.progressview.PomodoroActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.dao.DFocus;
import com.dravonex.light.dao.MyDatabase;
import com.dravonex.light.ui.SelectDateDialog;
import com.dravonex.light.widget.CommonTopBar;
import com.haibin.calendarview.CalendarView;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

public class PomodoroHistoryActivityTest extends AppFixture {

    /**
     * Stores one finished row: the same span as milliseconds in length and seconds in duration, so
     * 1500 gives 1,500,000 ms; in the totals below type 1 counts as focus and type 0 as rest.
     */
    private static void store(Calendar at, int type, long seconds, String name) {
        DFocus row = new DFocus();
        row.setTime(at.getTimeInMillis());
        row.setLength(seconds * 1000);
        row.setDuration(seconds);
        row.setType(type);
        row.setFinish(1);
        row.setName(name);
        MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getFocusDao().insertFocus(row)
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void historyShowsTodaysRecordsTotalsAndAnotherDay() {
        clearRecords();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        store(today, 1, 1500, "写作");
        today.set(Calendar.HOUR_OF_DAY, 10);
        store(today, 0, 300, "写作");
        today.set(Calendar.HOUR_OF_DAY, 11);
        store(today, 1, 600, "读书");
        Calendar firstOfLastMonth = Calendar.getInstance();
        firstOfLastMonth.add(Calendar.MONTH, -1);
        firstOfLastMonth.set(Calendar.DAY_OF_MONTH, 1);
        firstOfLastMonth.set(Calendar.HOUR_OF_DAY, 9);
        // The other-day row is on the first of last month, so it is left out of today's list until
        // the calendar is scrolled one month back.
        store(firstOfLastMonth, 1, 1200, "跑步");

        PomodoroHistoryActivity history = Robolectric.setupActivity(PomodoroHistoryActivity.class);
        RecyclerView timeline = history.findViewById(R.id.listview);
        // The list loads asynchronously, so the test waits until today's three rows are in it.
        waitFor(() -> timeline.getAdapter().getItemCount() == 3);
        // Focus is 1500 + 600 = 2100 s = 35.0 min and rest 300 s = 5.0 min; of 40 min, 87.5% shows
        // as 88% and 12.5% as 13%, each .5 rounding up on its own, so the shares sum to 101.
        assertEquals("35.0min", text(history, R.id.tv_total_focus));
        assertEquals("5.0min", text(history, R.id.tv_total_rest));
        assertEquals("88%", text(history, R.id.tv_percent_focus));
        assertEquals("13%", text(history, R.id.tv_percent_rest));
        // The rate rows match per-name sums across focus and rest: 写作 is 1500 + 300 s = 30 mins
        // and 读书 600 s = 10 mins.
        tapRow(history.findViewById(R.id.listviewRate), "30mins");
        tapRow(history.findViewById(R.id.listviewRate), "10mins");

        ((CommonTopBar) history.findViewById(R.id.commontopbar)).getmRightTv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date dialog is the fragment tagged 123; scrollToPre(false) moves its calendar one
        // month back without a smooth scroll.
        SelectDateDialog dialog = (SelectDateDialog) history.getSupportFragmentManager().findFragmentByTag("123");
        ((CalendarView) dialog.requireView().findViewById(R.id.calendarview)).scrollToPre(false);
        // The list then holds only last month's row, and tapping it shows that day's focus total,
        // 1200 s = 20.0 min.
        waitFor(() -> timeline.getAdapter().getItemCount() == 1);
        tapRow(timeline, "跑步");
        assertEquals("20.0min", text(history, R.id.tv_total_focus));
    }

    @Test
    public void turningTheScreenWithTheDateDialogOpenClosesTheDialog() {
        ActivityController<PomodoroHistoryActivity> history = Robolectric.buildActivity(PomodoroHistoryActivity.class).setup();
        ((CommonTopBar) history.get().findViewById(R.id.commontopbar)).getmRightTv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() runs the configuration-change path with the dialog open; the new activity's
        // manager must hold no fragment tagged 123.
        history.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(history.get().getSupportFragmentManager().findFragmentByTag("123"));
    }
}
