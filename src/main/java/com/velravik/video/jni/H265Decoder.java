/*
 * Thin wrapper over a native H.265 decoder: the constructor calls decoderInit and destroy calls
 * decoderDestory, and between them callers feed NAL data with consumeNalUnitsFromDirectBuffer and
 * read decoded frames through the direct-buffer and size methods.
 */
package com.velravik.video.jni;

import java.nio.ByteBuffer;

public class H265Decoder {
    private int cdata;

    static {
        System.loadLibrary("H265Decode");
    }

    public H265Decoder() {
        decoderInit();
    }

    public void destroy() {
        decoderDestory();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    private native void decoderInit();

    private native void decoderDestory();

    public native void consumeNalUnitsFromDirectBuffer(byte[] data, long dts);

    public native long decodeFrameToDirectBuffer(ByteBuffer directBuffer);

    public native long copyFrameDataToRGB(ByteBuffer copyBuffer);

    public native boolean isFrameReady();

    public native int getWidth();

    public native int getHeight();

    public native int getRGBOutputByteSize();

    public native int getOutputByteSize();
}
