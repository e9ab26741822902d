/*
 * Tests focus timer modes: choosing a mode from the timer's settings sheet, creating a mode with a
 * focus step, editing and deleting it, and keeping the chosen mode on the timer after an earlier
 * mode is deleted. Modes are saved through FocusModel, and savedMode() reloads the list so asserts
 * read what was stored.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.bean.Focus;
import com.dravonex.light.bean.Mode;
import com.dravonex.light.data.FocusModel;
import com.dravonex.light.progressview.PomodoroActivity;
import com.dravonex.light.widget.CommonTopBar;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ModeTest extends AppFixture {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reloads the modes and returns the third one; the first mode these tests add lands there, and
     * deleting it leaves two.
     */
    private static Mode savedMode() {
        FocusModel.Companion.get().loadModeList();
        return FocusModel.Companion.get().getModeList().get(2);
    }

    /**
     * Picking the count-up mode saves 1 under "sp_mode_test", closes the mode list and relabels
     * the timer. Started and then idled for 90 seconds, the timer reads 01:30, counting up from
     * zero.
     */
    @Test
    public void choosingAModeFromTheTimerRestartsItOnThatMode() {
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        timer.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings sheet is found by its fragment tag "other" once the looper has shown it.
        OtherFragmentDialog sheet = (OtherFragmentDialog) timer.getSupportFragmentManager().findFragmentByTag("other");
        sheet.requireView().findViewById(R.id.tv_set_mode).performClick();
        SelectModeActivity modes = openStarted(SelectModeActivity.class);

        tapRow(modes.findViewById(R.id.listview), "正计时模式");
        inDialog(modes, R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MMKV.defaultMMKV().getInt("sp_mode_test", 0));
        assertTrue(modes.isFinishing());
        assertEquals("正计时模式 1/1", text(timer.getWindow().getDecorView(), R.id.tv_mode));
        timer.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("01:30", text(timer.getWindow().getDecorView(), R.id.tv_time));
    }

    /**
     * Creates a mode named 读书 with one step, saved as a focus step of 30 × 60 = 1800 seconds. The
     * mode is then re-opened for editing, with the name field disabled, and a second step is
     * added. Finally it is deleted, leaving two modes.
     */
    @Test
    public void aNewModeIsSavedEditedAndDeleted() {
        SelectModeActivity modes = Robolectric.setupActivity(SelectModeActivity.class);
        ((CommonTopBar) modes.findViewById(R.id.commontopbar)).getmRightTv().performClick();
        AddModeActivity add = openStarted(AddModeActivity.class);
        ((EditText) add.findViewById(R.id.et_Name)).setText("读书");
        add.findViewById(R.id.fb_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView steps = add.findViewById(R.id.listview);
        // A new step starts at 25 with its rest choice selected.
        assertEquals("25", text(steps.getChildAt(0), R.id.tv_middle));
        assertTrue(steps.getChildAt(0).findViewById(R.id.tv_rest).isSelected());
        steps.getChildAt(0).findViewById(R.id.tv_foucs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(steps.getChildAt(0).findViewById(R.id.tv_foucs).isSelected());
        // This one tap takes 25 to the 30 minutes asserted below.
        steps.getChildAt(0).findViewById(R.id.tv_left).performClick();
        ((CommonTopBar) add.findViewById(R.id.commontopbar)).getmRightTv().performClick();
        assertEquals("读书", savedMode().getName());
        assertEquals(1, savedMode().getFocusList().get(0).getType());
        assertEquals(30 * 60, savedMode().getFocusList().get(0).getDuration());

        modes = Robolectric.setupActivity(SelectModeActivity.class);
        RecyclerView list = modes.findViewById(R.id.listview);
        // Row 2 is the mode just saved, the same entry savedMode() reads.
        list.getChildAt(2).findViewById(R.id.iv_edit).performClick();
        AddModeActivity edit = openStarted(AddModeActivity.class);
        assertFalse(edit.findViewById(R.id.et_Name).isEnabled());
        edit.findViewById(R.id.fb_add).performClick();
        ((CommonTopBar) edit.findViewById(R.id.commontopbar)).getmRightTv().performClick();
        assertEquals(2, savedMode().getFocusList().size());

        // Opens the editor on the saved mode directly, without going through the list.
        AddModeActivity.Companion.start(modes, savedMode());
        openStarted(AddModeActivity.class).findViewById(R.id.fb_delete).performClick();
        FocusModel.Companion.get().loadModeList();
        assertEquals(2, FocusModel.Companion.get().getModeList().size());
    }

    /**
     * Adds two one-step modes, chooses the later one, 写字, and then deletes the earlier one. A
     * fresh timer must still show 写字, so the choice does not follow the list position, which
     * shifts on delete.
     */
    @Test
    public void deletingAnEarlierModeKeepsTheChosenOneOnTheTimer() {
        FocusModel.Companion.get().loadModeList();
        for (String name : new String[] {"读书", "写字"}) {
            Mode mode = new Mode();
            // Ids come from the list size at that moment, so the two modes get different ids.
            mode.setId(100 + FocusModel.Companion.get().getModeList().size());
            mode.setName(name);
            Focus step = new Focus();
            step.setDuration(60);
            step.setType(1);
            mode.getFocusList().add(step);
            FocusModel.Companion.get().addModel(mode);
        }
        SelectModeActivity modes = Robolectric.setupActivity(SelectModeActivity.class);
        RecyclerView list = modes.findViewById(R.id.listview);
        // Scrolls so the fourth row, 写字, is laid out before it is tapped by text.
        list.scrollToPosition(3);
        tapRow(list, "写字");
        inDialog(modes, R.id.positiveButton).performClick();
        AddModeActivity.Companion.start(modes, savedMode());
        openStarted(AddModeActivity.class).findViewById(R.id.fb_delete).performClick();

        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        assertEquals("写字 1/1", text(timer.getWindow().getDecorView(), R.id.tv_mode));
    }
}
