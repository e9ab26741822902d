/*
 * Drives PomodoroActivity under Robolectric's paused main looper: idleFor moves the looper's
 * clock, so a 25-minute step runs at once. records() and clearRecords() reach the focus database
 * on the io scheduler and block until it answers. The tests check the labels, stored records,
 * sound, vibration and settings that the timer's steps produce, and the screens it opens.
 */
package com.dravonex.light.progressview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.dao.DFocus;
import com.dravonex.light.dao.MyDatabase;
import com.dravonex.light.ui.FadeBackActivity;
import com.dravonex.light.ui.OtherFragmentDialog;
import com.dravonex.light.ui.TagManagerActivity;
import com.dravonex.light.widget.SmartisianSwitchLayout;
import com.tencent.mmkv.MMKV;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PomodoroActivityTest extends AppFixture {

    /**
     * Reads a TextView's current text; the history test uses it too.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The focus records as stored, newest first. */
    static List<DFocus> records() {
        // The query runs on the io scheduler and the test blocks for its single result.
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getFocusDao().getRecordList()
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    static void clearRecords() {
        // clearAllTables runs on io and the test blocks until it completes.
        Completable.fromAction(() -> MyDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void timerOpensOnTheFirstFocusStepAndLinksItsScreens() {
        // setupActivity takes the timer to resumed, so its first focus step is already on screen.
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        assertEquals("番茄钟模式 1/8", text(timer, R.id.tv_mode));
        assertEquals("25:00", text(timer, R.id.tv_time));
        // Each tap only starts an activity; openStarted checks that intent's class and builds the
        // activity from a parcelled copy of it.
        timer.findViewById(R.id.iv_history).performClick();
        openStarted(PomodoroHistoryActivity.class);
        timer.findViewById(R.id.tv_tag).performClick();
        openStarted(TagManagerActivity.class);
    }

    @Test
    public void aFinishedStepIsStoredRingsVibratesAndTheNextStepShows() {
        clearRecords();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer source reports a 300 ms length and no preparation delay, so the
        // step-end sound can start; each created player's shadow is kept to check its state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        timer.findViewById(R.id.btn_start).performClick();
        // 25 minutes of looper time run the whole first focus step, 1500 s, the duration its
        // record is then expected to carry.
        idleFor(Duration.ofMinutes(25));

        assertEquals("番茄钟模式 2/8", text(timer, R.id.tv_mode));
        assertEquals("05:00", text(timer, R.id.tv_time));
        assertEquals("已专注 1 次", text(timer, R.id.tv_count));
        // a record of the test before may still land after the clear: wait for this step's own
        waitFor(() -> records().stream().anyMatch(record -> record.getDuration() == 1500 && record.getType() == 1));
        // The first player created during this test must have been started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Vibrator vibrator = (Vibrator) timer.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator shadow keeps the length of the last vibration, 500 ms here.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void stoppingAStepThatNeverRanStoresAndCountsNothing() {
        clearRecords();
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        // Stop on a fresh timer still moves on to the next step, without counting a focus.
        timer.findViewById(R.id.btn_stop).performClick();
        assertEquals("番茄钟模式 2/8", text(timer, R.id.tv_mode));
        assertEquals("已专注 0 次", text(timer, R.id.tv_count));
        // the step before's record may still be landing: look for this one's, of 0 s
        assertTrue(records().stream().noneMatch(record -> record.getLength() == 0));
    }

    @Test
    public void pauseAndResumeSurviveLeavingTheScreen() {
        // Start, one minute, then the same button again pauses at 24:00; the activity is then
        // destroyed and five more minutes of looper time pass.
        ActivityController<PomodoroActivity> first = Robolectric.buildActivity(PomodoroActivity.class).setup();
        first.get().findViewById(R.id.btn_start).performClick();
        idleFor(Duration.ofMinutes(1));
        first.get().findViewById(R.id.btn_start).performClick();
        first.pause().stop().destroy();
        idleFor(Duration.ofMinutes(5));

        // A new instance shows the paused 24:00 and the start label, so the paused state outlives
        // the activity and did not run during those five minutes; 90 s after a new start gives
        // 24:00 - 1:30 = 22:30.
        PomodoroActivity again = Robolectric.setupActivity(PomodoroActivity.class);
        assertEquals("24:00", text(again, R.id.tv_time));
        assertEquals("开始", text(again, R.id.btn_start));
        again.findViewById(R.id.btn_start).performClick();
        idleFor(Duration.ofSeconds(90));
        assertEquals("22:30", text(again, R.id.tv_time));
    }

    @Test
    public void theSettingsSheetSilencesTheStepEndAndLinksItsScreens() {
        // The listener is set before the timer is built, so any player made for a step's end is
        // caught.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        timer.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings sheet is found by its fragment tag other once the looper has run the
        // fragment transaction.
        View sheet = ((OtherFragmentDialog) timer.getSupportFragmentManager().findFragmentByTag("other")).requireView();
        SwitchCompat sound = ((SmartisianSwitchLayout) sheet.findViewById(R.id.ss_play_sound)).getmSwitch();
        SwitchCompat vibrate = ((SmartisianSwitchLayout) sheet.findViewById(R.id.ss_play_virate)).getmSwitch();
        // Sound and vibration start on; one click on each switch turns it off and stores false
        // under its MMKV key, read with true as the default so only a stored false passes.
        assertTrue(sound.isChecked() && vibrate.isChecked());
        sound.performClick();
        vibrate.performClick();
        assertFalse(MMKV.defaultMMKV().getBoolean("switch_is_audio", true));
        assertFalse(MMKV.defaultMMKV().getBoolean("switch_is_vibrate", true));
        sheet.findViewById(R.id.tv_fadeback).performClick();
        openStarted(FadeBackActivity.class);

        // With both off, a step stopped after 10 s still moves on to 2/8 but creates no player and
        // leaves the vibrator at 0 ms.
        timer.findViewById(R.id.btn_start).performClick();
        idleFor(Duration.ofSeconds(10));
        timer.findViewById(R.id.btn_stop).performClick();
        assertEquals("番茄钟模式 2/8", text(timer, R.id.tv_mode));
        assertTrue(players.isEmpty());
        assertEquals(0, shadowOf((Vibrator) timer.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void theFinishBroadcastBringsTheTimerBack() {
        // The broadcast names the app's package; the timer it starts must carry
        // FLAG_ACTIVITY_NEW_TASK, checked on the peeked intent before openStarted takes it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_finish").setPackage("com.dravonex.light"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        openStarted(PomodoroActivity.class);
    }
}
