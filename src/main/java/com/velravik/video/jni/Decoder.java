/*
 * Wraps a native video decoder for one codec type. The constructor reads the app_key manifest
 * meta-data and passes it with the type to nativeInit. setFormat then sends the output format to
 * native code and marks the decoder usable, and destroy clears that mark before freeing native
 * resources. The other native methods handle direct ByteBuffers, frame sizes and recording, while
 * canUse lets any thread check the usable flag.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class Decoder {
    /**
     * RGB565 小端
     */
    public static final int COLOR_FORMAT_RGB565LE = 1;
    /**
     * YUV420
     */
    public static final int COLOR_FORMAT_YUV420 = 0;
    /**
     * 32位色
     */
    public static final int COLOR_FORMAT_BGR32 = 2;

    public static final int DECODE_TYPE_H264 = 1;
    public static final int DECODE_TYPE_MPEG4 = 3;
    public static final int DECODE_TYPE_H265 = 4;

    private static byte[] buffer = new byte[8];

    private int cdata;
    private int colorFormat;
    private AtomicBoolean screenShot = new AtomicBoolean(false);
    private Bitmap bitmap;

    static {
        System.loadLibrary("decoder");
    }

    public Decoder(Context context, int type) {
        nativeInit(context, getAppKey(context), type);
        mType = type;
    }

    private int mType;

    public int getType() {
        return mType;
    }

    /**
     * Stays -1 until setFormat is first called.
     */
    private int mFormat = -1;

    /**
     * The usable flag is set only after nativeSetFormat returns, so canUse turns true once native
     * code has the format.
     */
    public void setFormat(int format) {
        mFormat = format;
        nativeSetFormat(format);
        setCanUse(true);
    }

    public int getFormat() {
        return mFormat;
    }

    private static final String META_DATA_KEY = "app_key";

    /**
     * Returns an empty string when the package lookup fails or there is no meta-data bundle, and
     * null when the bundle has no app_key entry.
     */
    private String getAppKey(Context context) {
        String appKey = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    appKey = (String) applicationInfo.metaData
                            .get(META_DATA_KEY);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appKey;
    }


    public native static boolean nativeCheckAuth(Context context, String mAppKey);

    private native void nativeSetFormat(int format);

    private native void nativeInit(Context context, String appKey, int type);

    public native void changeResolution();

    public native ByteBuffer allocDecodeBuffer(int size);

    public native int freeDecodeBuffer(ByteBuffer byteBuffer);

    public native void consumeNalUnitsFromDirectBuffer(ByteBuffer byteBuffer, int nalNum,
                                                       long dts, boolean frameSuccess);

    public native long decodeFrameToDirectBuffer(ByteBuffer byteBuffer, int size);

    public native long copyFrameDataToRGB(ByteBuffer buffer);

    public native int getWidth();

    public native int getHeight();

    public native int getOutputByteSize();

    public native boolean isFrameReady();

    public native int writeAudioData(byte[] audio);

    public native int startRecord(String filePath, int width, int height, int samples, int rate);

    public native void stopRecord();

    private native void nativeDestroy();

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Clearing the flag first means a thread that checks canUse sees false before native teardown
     * starts.
     */
    public void destroy() {
        setCanUse(false);
        nativeDestroy();
    }

    /**
     * Starts false, so a new decoder counts as unusable until setFormat runs.
     */
    private AtomicBoolean mCanUse = new AtomicBoolean(false);

    public void setCanUse(boolean useful) {
        mCanUse.set(useful);
    }

    public boolean canUse() {
        return mCanUse.get();
    }
}
