/*
 * Declares two no-argument callbacks, one for playback end and one for playback error.
 */
package com.velravik.sdk.cloud.callback;

/**
 * 播放状态回调
 */
public interface OnCloudRecordPlaybackStateListener {
    void onPlaybackEnd();
    void onPlaybackError();
}
