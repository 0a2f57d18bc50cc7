/*
 * Delivers a decrypted frame for a cid and channel as a sized buffer slice.
 */
package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * 获取到解密的数据包
 */
public interface OnFigureOutFrameListener {

    void onFigureOutFrame(String cid, int channel, int imgWidth, int imgHeight, ByteBuffer data, long timestamp, int offset, int length);
}
