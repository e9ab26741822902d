/*
 * Opens the ring picker from the Pomodoro timer's settings dialog, sets one bundled ring as the
 * alarm sound and plays another. Robolectric's ShadowMediaPlayer stands in for real audio, and
 * every player created is recorded in order.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;
import com.dravonex.light.progressview.PomodoroActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class RingTest extends AppFixture {

    @Test
    public void aBundledRingIsSetAndListenedTo() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each source reports a 300 ms duration with no preparation delay, so players can start
        // without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Shadows are added in creation order, so players.get(0) is the first player made after
        // this line.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PomodoroActivity timer = Robolectric.setupActivity(PomodoroActivity.class);
        timer.findViewById(R.id.iv_setting).performClick();
        // Idling attaches the dialog fragment shown by the settings tap, so the lookup by tag
        // "other" finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ((OtherFragmentDialog) timer.getSupportFragmentManager().findFragmentByTag("other"))
                .requireView().findViewById(R.id.tv_play_sound).performClick();
        SelectRingV2Activity rings = openStarted(SelectRingV2Activity.class);
        RecyclerView list = rings.findViewById(R.id.listview);

        tapRow(list, "简单2");
        inDialog(rings, R.id.tv_operation_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row label and the stored file name differ, so this fixes the mapping from that label
        // to simple3.mp3 in MMKV.
        assertEquals("simple3.mp3", MMKV.defaultMMKV().getString("sp_audio_file_name", ""));
        // The check mark moves to the second row, while the first row hides its mark with
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_select).getVisibility());

        tapRow(list, "哨子声3");
        inDialog(rings, R.id.tv_listen).performClick();
        // Listening is the first thing in the test to create a player, so index 0 is that ring's
        // player.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
