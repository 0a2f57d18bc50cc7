package com.velravik.player.record;

/**
 * absoluteFilePath is the path given to setInfo; progress is the value the helper chooses to
 * report. A conversion whose cloud playback fails ends with onMp4TransFailed instead of
 * onMp4TransFinished.
 */
public interface OnMp4TransStateListener {
    void onMp4TransStarted();
    void onMp4TransProcessing(int progress);
    void onMp4TransFinished(String absoluteFilePath);
    void onMp4TransFailed(String absoluteFilePath);
}
