/*
 * Callback for recorded audio, passed to AudioControlManager by AudioController.setRecordCallback.
 */
package com.velravik.player.content;

public interface RecordCallback {
    void onRead(byte[] data, int size);
}
