package com.velravik.video.player.half_talk;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.content.RecordCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the recorded talk audio (16-bit little-endian PCM) into sound levels for the linked
 * visualizers.
 */
public class RecordingSampler implements RecordCallback {

    /**
     * Guarded by this. post copies it, so the main thread never iterates the list while link or
     * clearViews change it.
     */
    private final List<VisualizerView> mViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by link and stopVisualizer and read by onRead, which may run on different threads.
     */
    private volatile boolean mStopped;

    public synchronized void link(VisualizerView view) {
        if (view != null && !mViews.contains(view)) {
            mViews.add(view);
        }
        // Linking a view turns levels back on after stopVisualizer.
        mStopped = false;
    }

    public synchronized void clearViews() {
        mViews.clear();
    }

    /**
     * Ignores audio until the next link and empties the visualizers.
     */
    public void stopVisualizer() {
        mStopped = true;
        post(-1f);
    }

    @Override
    public void onRead(byte[] data, int size) {
        if (mStopped || data == null) {
            return;
        }
        // Caps size at the array and drops an odd trailing byte; size 5 gives 2 samples.
        int samples = Math.min(size, data.length) / 2;
        if (samples == 0) {
            return;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            // The low byte is masked to stop sign extension, and the high byte carries the sign.
            // Bytes 0x00, 0x80 give -32768.
            short sample = (short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8));
            sum += sample * (double) sample;
        }
        // Example: rms 328 is about -40 dB and maps to (−40 + 60) / 60 ≈ 0.33. Full scale (32768)
        // maps to 1.
        double rms = Math.sqrt(sum / samples);
        // Decibels below full scale, mapped so that -60 dB and quieter is 0 and full scale is 1.
        double db = rms > 0 ? 20 * Math.log10(rms / 32768d) : -60;
        post((float) ((Math.max(-60, db) + 60) / 60));
    }

    /**
     * A negative level clears the views.
     */
    private void post(final float level) {
        final List<VisualizerView> views;
        synchronized (this) {
            views = new ArrayList<>(mViews);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VisualizerView view : views) {
                    if (level < 0) {
                        view.clear();
                    } else {
                        view.receive(level);
                    }
                }
            }
        });
    }
}
