/*
 * Callbacks a player raises for playing state, timeout and video size changes.
 */
package com.velravik.video.sdk.callback;

public interface OnPlayerStateChangeListener {
    void onVideoPlaying(int playState); // 正在播放

    void onVideoTimout(); // 视频播放失败

    void onVideoSizeChange(int width, int height, int ratio);

}
