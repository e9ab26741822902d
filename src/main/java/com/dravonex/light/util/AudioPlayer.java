/*
 * Each call makes its own MediaPlayer, prepares it synchronously from the asset's byte range and
 * starts it.
 */
package com.dravonex.light.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays a ring file from the app's assets once, releasing the player when it ends.
 */
public class AudioPlayer {
    public void start(Context context, String filename) {
        MediaPlayer player = new MediaPlayer();
        // The descriptor may be closed once setDataSource has it; offset and length select this
        // file within the packed assets.
        try (AssetFileDescriptor fd = context.getAssets().openFd(filename)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e("AudioPlayer", "cannot play " + filename, e);
            player.release();
        }
    }
}
