/*
 * Keeps at most one MediaPlayer at a time. play first releases the previous player through stop,
 * then builds a new one on the alarm stream from an asset descriptor. stop releases the player and
 * clears the field, so isPlaying then returns false.
 */
package com.velravik.video.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays an alarm sound from the app's assets.
 */
public class PlayRingUtil {

    private MediaPlayer mPlayer;

    /**
     * Stops any sound still playing, then plays assetName (a file in assets/).
     */
    public void play(Context context, String assetName, boolean loop) {
        stop();
        AssetFileDescriptor fd = null;
        try {
            fd = context.getAssets().openFd(assetName);
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            // An asset can sit inside the APK, so the offset and length limit playback to that one
            // entry.
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setLooping(loop);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // When opening or preparing fails, stop releases the half-built player, so the field
            // does not keep it.
            stop();
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void stop() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
