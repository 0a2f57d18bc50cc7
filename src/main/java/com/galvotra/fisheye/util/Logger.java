/*
 * Wraps android.util.Log under the single tag Constant.TAG, and every level method writes only
 * while the static debug flag is true. logArr prints long arrays in slices of 100 elements so each
 * log call stays short.
 */
package com.galvotra.fisheye.util;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    /**
     * Public and mutable, so setting it false silences every method here, logArr included, since
     * it logs through i.
     */
    public static boolean debug = true;

    public static void v(String txt) {
        if (debug) {
            Log.v(Constant.TAG, txt);
        }
    }

    public static void d(String txt) {
        if (debug) {
            Log.d(Constant.TAG, txt);
        }
    }

    public static void i(String txt) {
        if (debug) {
            Log.i(Constant.TAG, txt);
        }
    }

    public static void e(String txt) {
        if (debug) {
            Log.e(Constant.TAG, txt);
        }
    }

    public static void logTime() {
        if (debug) Log.i(Constant.TAG, "now: " + System.currentTimeMillis());
    }

    public static void logTime(String flag) {
        if (debug) Log.i(Constant.TAG, "now: "+flag+" " + System.currentTimeMillis());
    }

    public static void logArr(Integer[] ret) {
        int l = ret.length;
        // Steps in slices of 100: a 250-element array logs indexes 0 to 99, 100 to 199, then 200
        // to 249; an empty array logs nothing.
        for (int i = 0, b; i < l; i += 100) {
            b = i + 100;
            b = b > l ? l : b;
            if (i <= b) {
                Logger.i(Arrays.toString(Arrays.copyOfRange(ret, i, b)));
            }
        }
    }
}
