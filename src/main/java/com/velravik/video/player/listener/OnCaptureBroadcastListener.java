/*
 * Delivers the file path of a finished capture to the listener.
 */
package com.velravik.video.player.listener;

public interface OnCaptureBroadcastListener {

    void onCaptureBroadcastBack(String filePath);

}
