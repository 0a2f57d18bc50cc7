/*
 * Reports MediaState changes for video, capture, recording, talk and audio; capture and record
 * also pass a file path, and record adds a time value.
 */
package com.velravik.video.player.listener;

import com.velravik.player.listener.MediaState;

public interface OnMediaStateListener {

    void onVideoStateChange(String deviceId, MediaState mediaState);

    void onCaptureStateChange(MediaState mediaState, String filePath);

    void onRecordStateChange(MediaState mediaState, int time, String filePath);

    void onTalkStateChange(MediaState mediaState);

    void onAudioStateChange(MediaState mediaState);

}
