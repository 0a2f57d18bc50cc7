/*
 * Callbacks reporting a new MediaState for one UniqueId, separately for video, audio, video
 * recording, capture and talk.
 */
package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;

public interface OnMediaStateChangedListener {
    void onVideoStateChanged(UniqueId id, MediaState state);
    void onAudioStateChanged(UniqueId id, MediaState state);
    void onVideoRecordStateChanged(UniqueId id, MediaState state);
    void onCaptureStateChanged(UniqueId id, MediaState state);
    void onTalkStateChanged(UniqueId id, MediaState state);
}
