/*
 * Wraps Android Log calls behind static switches so command traces, data traces and byte dumps can
 * be enabled separately. Command and error logs both follow debug_cmd, which starts on; data logs
 * follow debug_data, which starts off. The switches are static, so a setter call affects every
 * later log call in the process.
 */
package com.velravik.sdk.device.util;

import android.util.Log;

public class LogTool {

    private static final String LOG_CMD = "Velravik-JNI-CMD";
    private static final String LOG_DATA = "Velravik-JNI-DATA";

    private static boolean debug_cmd = true;
    private static boolean debug_data = false;
    private static boolean debug_array = false;

    public final static void setDebugCmd(boolean isDebug) {
        LogTool.debug_cmd = isDebug;
    }

    public final static void setDebugData(boolean isDebug) {
        LogTool.debug_data = isDebug;
    }

    public final static void logCmd(String logValue) {
        if (debug_cmd) {
            // Command traces go out at info level under LOG_CMD, the tag filter to use when
            // following requests and responses.
            Log.i(LOG_CMD, logValue);
        }
    }

    public final static void logData(String logValue) {
        if (debug_data) {
            // Data logs go out at error level under LOG_DATA, unlike logCmd, which uses info
            // level.
            Log.e(LOG_DATA, logValue);
        }
    }

    /**
     * Gated by debug_cmd rather than a separate flag, so turning command logging off also silences
     * these errors.
     */
    public static void logError(String info) {
        if (debug_cmd) {
            Log.e(LOG_CMD, info);
        }
    }

    public static void logArray(byte[] bytes) {
        if(debug_array) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(bytes[i] + " ");
                if (sb.length() >= 100) {
                    Log.d("Velravik-JNI-DATA", sb.toString());
                    sb = new StringBuilder();
                }
            }
            Log.d("Velravik-JNI-DATA", sb.toString());
        }
    }
}
