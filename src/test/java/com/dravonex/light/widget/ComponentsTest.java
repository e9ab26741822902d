/*
 * Each test puts one view, dialog, fragment or service into the plain activity in host and drives
 * it directly, as a caller would. Pending main-looper work is run with idle() before any read that
 * depends on layout or posted updates.
 */
package com.dravonex.light.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.CountService;
import com.dravonex.light.R;
import com.dravonex.light.bean.Habit;
import com.dravonex.light.ui.fragment.HealthFragment;
import com.dravonex.light.widget.wheel2.WheelItemView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The pieces nothing in the app hosts yet, each in a plain activity as a caller would host it. */
public class ComponentsTest extends AppFixture {
    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own freshly
     * set-up activity.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void healthListKeepsOneRowWhenItsViewIsRecreated() {
        Fragment health = HealthFragment.Companion.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(health).commitNow();
        // Detaching and then reattaching destroys and recreates the fragment's view while keeping
        // the fragment. A second copy of the row would show up here.
        host.getSupportFragmentManager().beginTransaction().attach(health).commitNow();
        idle();
        RecyclerView list = health.requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("我脚有点疼", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void floatingViewPutsTwoChildrenInARow() {
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        // The 40 px text above does not affect the positions checked below, because getLeft and
        // getTop are relative to FloatingView.
        page.addView(new TextView(host), LinearLayout.LayoutParams.MATCH_PARENT, 40);
        FloatingView floating = new FloatingView(host, null);
        for (int i = 0; i < 3; i++) floating.addView(new View(host), 100, 50);
        page.addView(floating, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        host.setContentView(page);
        idle();
        // Two children go in each row. The third wraps to left 0 and top 50, the height of the
        // first row.
        int[][] expected = {{0, 0}, {100, 0}, {0, 50}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], floating.getChildAt(i).getLeft());
            assertEquals(expected[i][1], floating.getChildAt(i).getTop());
        }
        int wrap = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        floating.measure(wrap, wrap);
        // Under an AT_MOST 1000 spec, the measured width is 300 = 3 × 100, the sum of all three
        // child widths, not the 200 of one two-child row.
        assertEquals(300, floating.getMeasuredWidth());
    }

    @Test
    public void clearIconEmptiesTheText() {
        OneKeyClearEditView edit = new OneKeyClearEditView(host);
        host.setContentView(edit);
        edit.setText("to clear");
        idle();
        // Aims at the centre of the right compound drawable. For example, with width 200, right
        // padding 10 and a 40 px drawable, x = 200 − 10 − 20 = 170.
        float x = edit.getWidth() - edit.getPaddingRight() - edit.getCompoundDrawables()[2].getBounds().width() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, straight to onTouchEvent with no prior ACTION_DOWN, and that
        // alone must clear the text.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, edit.getHeight() / 2f, 0));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void dateDialogAnswersTheChosenTimeOfToday() {
        long[] answer = new long[1];
        String[] text = new String[1];
        NewSelectDateDialog dialog = new NewSelectDateDialog(host, (time, timeStr) -> {
            answer[0] = time;
            text[0] = timeStr;
        });
        dialog.show();
        ((WheelItemView) dialog.findViewById(R.id.wheel_item_0)).setSelectedIndex(9);
        ((WheelItemView) dialog.findViewById(R.id.wheel_item_1)).setSelectedIndex(30);
        ((WheelItemView) dialog.findViewById(R.id.wheel_item_2)).setSelectedIndex(15);
        // Wheel indices 9, 30 and 15 must come back as 09:30:15 on today's date. The millisecond
        // time must format to the same text.
        dialog.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        String today = new SimpleDateFormat("yy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals(today + " 09:30:15", text[0]);
        assertEquals(text[0], new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(answer[0]));
    }

    @Test
    public void habitSheetShowsTheHabitAndCallsBackEachAction() {
        Habit habit = new Habit("早起", 0, 0, false, "#FF9800", "9,10,11", 5, "", "", 1000L, 0);
        List<String> calls = new ArrayList<>();
        HabitEditDialog sheet = new HabitEditDialog(host, habit, new onHabitClickCallback() {
            @Override public void onEditCallback(Habit h) { calls.add("edit " + h.getName()); }
            @Override public void onClickCallback(Habit h) { calls.add("noshow " + h.getName()); }
            @Override public void onDeleteCallback(Habit h) { calls.add("delete " + h.getName()); }
        });
        sheet.show();
        // The four texts are recorded before any click, so the list holds the displayed fields
        // first and then one entry per callback, in click order.
        for (int id : new int[] {R.id.tv_name, R.id.tv_consist, R.id.tv_isshow, R.id.tv_hour}) {
            calls.add(((TextView) sheet.findViewById(id)).getText().toString());
        }
        for (int id : new int[] {R.id.btn_edit_habbit, R.id.btn_noshow_habbit, R.id.btn_delete_habbit}) {
            sheet.findViewById(id).performClick();
        }
        assertEquals(List.of("早起", "5", "进行中", "上午", "edit 早起", "noshow 早起", "delete 早起"), calls);
    }

    @Test
    public void countServiceIsRegisteredAndStarts() {
        Intent start = new Intent(host, CountService.class);
        // resolveService returns non-null only if the manifest declares the service.
        assertNotNull(host.getPackageManager().resolveService(start, 0));
        // There is no assertion after this, so the test passes as long as create and
        // onStartCommand do not throw.
        Robolectric.buildService(CountService.class, start).create().startCommand(0, 1);
    }
}
