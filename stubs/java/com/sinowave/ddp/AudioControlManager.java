/*
 * Stand-in for the audio route library's (com.sinowave.ddp) AudioControlManager (talk-back capture,
 * playback track and echo processing). Plain: nothing is recorded or played; the playback queue
 * takes frames of 80 samples and drops them, and the record callback (kept) is never called.
 */
package com.sinowave.ddp;

import android.content.Context;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.platform.entity.device.Device;

public class AudioControlManager {
    private static final AudioControlManager INSTANCE = new AudioControlManager();

    private final SyncQueue<short[]> queue = new SyncQueue<>(new short[8][80]);
    private RecordCallback recordCallback;

    private AudioControlManager() {
    }

    public static AudioControlManager get() {
        return INSTANCE;
    }

    public void initApm(Context context) {
    }

    public void closeApm() {
    }

    public void startAudioTrack(int sampleRate, int channelConfig, int audioFormat) {
    }

    public void stopAudioTrack() {
    }

    public void startAudioRecord(Device device, int sampleRate, int channelConfig, int audioFormat) {
    }

    public void stopAudioRecord() {
    }

    public void setMute(boolean mute) {
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public SyncQueue<short[]> getQueue() {
        return queue;
    }
}
