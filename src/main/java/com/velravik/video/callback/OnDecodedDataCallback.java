/*
 * Delivers one decoded frame: buffer slice, size, index and timestamp.
 */
package com.velravik.video.callback;

import java.nio.ByteBuffer;

public interface OnDecodedDataCallback {

    void onDecodedData(int index, long timestamp, int imgWidth, int imgHeight, ByteBuffer data, int offset, int length);
}
