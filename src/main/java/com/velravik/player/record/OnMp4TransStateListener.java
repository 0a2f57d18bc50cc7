package com.velravik.player.record;

/**
 * absoluteFilePath is the path given to setInfo; progress is the value the helper chooses to
 * report.
 */
public interface OnMp4TransStateListener {
    void onMp4TransStarted();
    void onMp4TransProcessing(int progress);
    void onMp4TransFinished(String absoluteFilePath);
}
