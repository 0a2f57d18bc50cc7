package com.galvotra.fisheye.util;

/**
 * Small numeric helpers shared by the actions.
 */
public class OpenglTool {

    /**
     * Linear blend: percent 0 gives from, 1 gives to.
     */
    public static float interpolate(float from, float to, float percent) {
        return from + (to - from) * percent;
    }

    /**
     * Folds an angle in degrees into (-360, 360), keeping its sign.
     */
    public static float rangeRotate(float degree) {
        // Java % keeps the dividend's sign: -370 gives -10, and 720 gives 0.
        return degree % 360f;
    }
}
