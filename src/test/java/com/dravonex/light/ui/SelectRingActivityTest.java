package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.AppFixture;
import com.dravonex.light.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class SelectRingActivityTest extends AppFixture {

    /** The device's media store, holding one ringtone. */
    public static class Ringtones extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", "uri", "title_key"});
            if (!uri.toString().contains("external")) cursor.addRow(new Object[] {1, "Bell", uri.toString(), "bell"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theDevicesRingtonesAreListedAndATapPlaysTheDefault() {
        Robolectric.setupContentProvider(Ringtones.class, "media");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE,
                Uri.parse("content://media/internal/audio/media/1"));

        SelectRingActivity rings = Robolectric.setupActivity(SelectRingActivity.class);
        RecyclerView list = rings.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, "Bell");
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }
}
