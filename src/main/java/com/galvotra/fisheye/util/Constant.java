/*
 * Holds shared constants and native entry points: the log tag, scale, look-depth and rotateX
 * limits, an animation duration, a format for four integers, and a shared lock object. The native
 * methods measure a radius from Y, U and V planes, return shader source as bytes and free a native
 * cache.
 */
package com.galvotra.fisheye.util;

public class Constant {
    public static final String TAG = "fish";

    public static final float MAX_SCALE_FACTOR = 2.0f, MIN_SCALE_FACTOR = 0.52f;
    public static final float MIN_LOOK_DEEP = 0.0f, MAX_LOOK_DEEP = 4.0f;
    public static final float MAX_ROTATEX_MODE2 = -45.0f, MIN_ROTATEX_MODE2 = -132.0f;

    public static final long ANIMATION_DURATION = 800;
    /**
     * String.format with four ints, for example 1, 2, 3 and 4, yields 1_2_3_4.
     */
    public static final String CONFIGURE_FORMAT = "%d_%d_%d_%d";
    public static final double PI = 3.141592653589793;
    public static final int COLOR_VALVE = 20;
    /**
     * A single object any caller can synchronize on to share one lock across classes.
     */
    public static final Object LOCK = new Object();

    // native api
    public static native int measureRadius(byte[] yData, byte[] uData, byte[] vData, int width, int height);
    /**
     * Static synchronized natives lock on Constant.class, so no two of these shader getters run at
     * once.
     */
    public static synchronized native byte[] nativeVsh();
    public static synchronized native byte[] nativeVshBlur();
    public static synchronized native byte[] nativeFshMp4();
    public static synchronized native byte[] nativeFshYuv();
    public static synchronized native byte[] nativeFshYuvStretch();
    public static synchronized native byte[] nativeFshPic();
    public static synchronized native byte[] nativeFshBlur();

    native static public void nativeFreeCache();
}
