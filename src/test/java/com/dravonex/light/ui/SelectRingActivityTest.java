/*
 * Checks that SelectRingActivity lists the ringtones from the media store and plays only the
 * tapped one. It uses a fake content provider registered for the "media" authority. players()
 * installs that provider, records created players and sets the ring volume, and must run before
 * the activity is set up so its first query reaches the fake.
 */
package com.dravonex.light.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class SelectRingActivityTest extends AppFixture {

    /** The device's media store, holding two ringtones. */
    public static class Ringtones extends ContentProvider {
        /**
         * The collection path returns both rows (1 Bell, 2 Chime), a path ending in an id returns
         * only that row, and any other path returns an empty cursor; selection, args and order are
         * ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", "uri", "title_key"});
            String[] titles = {"Bell", "Chime"};
            for (int id = 1; id <= titles.length; id++) {
                // the list asks for all internal ringtones, a ringtone's title for its own id
                if (uri.getPath().equals("/internal/audio/media") || uri.getPath().equals("/internal/audio/media/" + id)) {
                    // The uri column holds the collection URI, and the row's _id is appended to it
                    // to form the ringtone's full URI, e.g. .../media/2 for Chime.
                    cursor.addRow(new Object[] {id, titles[id - 1], "content://media/internal/audio/media", titles[id - 1]});
                }
            }
            return cursor;
        }

        /**
         * Writes are no-ops and every URI reports audio/mpeg; only queries matter to the list.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static List<ShadowMediaPlayer> players() {
        Robolectric.setupContentProvider(Ringtones.class, "media");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        return players;
    }

    private static DataSource ringtone(int id) {
        // Built from the same URI form the provider yields, so it can be compared with a player's
        // recorded data source.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("content://media/internal/audio/media/" + id));
    }

    @Test
    public void theDevicesRingtonesAreListedAndATapPlaysThatRowAlone() {
        List<ShadowMediaPlayer> players = players();
        // Bell (id 1) becomes the device default, which the second test leaves unset.
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE,
                Uri.parse("content://media/internal/audio/media/1"));

        SelectRingActivity rings = Robolectric.setupActivity(SelectRingActivity.class);
        RecyclerView list = rings.findViewById(R.id.listview);
        // Two rows, one per title the provider returns for the collection path.
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, "Chime");
        // The newest player belongs to the latest tap.
        ShadowMediaPlayer chime = players.get(players.size() - 1);
        assertEquals(ringtone(2), chime.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, chime.getState());
        tapRow(list, "Bell");
        assertEquals(ringtone(1), players.get(players.size() - 1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // Tapping Bell must leave Chime's player in any state other than STARTED.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, chime.getState());
    }

    @Test
    public void aTapPlaysItsRowOnADeviceWithNoDefaultRingtone() {
        // No default ringtone is set here, yet a tap must still start playback.
        List<ShadowMediaPlayer> players = players();
        SelectRingActivity rings = Robolectric.setupActivity(SelectRingActivity.class);
        tapRow(rings.findViewById(R.id.listview), "Bell");
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }
}
