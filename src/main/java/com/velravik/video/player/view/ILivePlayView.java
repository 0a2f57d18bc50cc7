/*
 * View contract for live playback. A presenter pushes MediaState changes for talk, capture,
 * recording, video and audio. Capture and recording states come with file paths, and video state
 * comes with a dpi string. It also toggles the traffic and watcher-count displays.
 */
package com.velravik.video.player.view;

import com.velravik.player.listener.MediaState;
import com.velravik.video.base.mvp.IBaseView;

public interface ILivePlayView extends IBaseView {
    void showTalkState(MediaState state);

    void showCaptureState(MediaState captureState, String imageUrl);

    void showRecordState(MediaState mediaState, String filePath, String veilFilePath);

    void showVideoState(String dpi, MediaState videoState);

    void showAudioState(MediaState audioState);

    /**
     * Receives the traffic figure already formatted as text.
     */
    void updateTrafficData(String formatFlow);

    void showTrafficView();

    void hideTrafficView();

    /**
     * The watcher count and the name array are passed as separate arguments.
     */
    void showWatcherCountView(int count, String[] names);

    void hideWatcherCountView();
}
