/*
 * Thin wrapper over android.util.Log with overloads at each level for caller-tagged messages,
 * explicit tags with 1000-character chunking, space-joined varargs, throwables, object tags and
 * stack traces. Each overload returns Log's result, or -1 when a null check rejects an argument.
 * isDebug returns true, so only the null checks can suppress output. Only v(String) and v(String,
 * String) also append the message through writeFile to a file on external storage.
 */
package com.velravik.sdk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LogUtil {

    /**
     * Returns true unconditionally, so every isDebug() guard below passes.
     */
    private static boolean isDebug() {
        return true;
    }

    /**
     * Private constructor keeps this static-only class from being instantiated.
     */
    private LogUtil() {
    }

    /* 获取执行日志打印的方法的类名 */
    private static String getRunClassName() {
        // The fixed depth assumes getRunClassName is called directly from a public LogUtil method,
        // so index 4 is that method's caller; adding an intermediate call would shift the result.
        int stackLevel = 4;
        String className = Thread.currentThread().getStackTrace()[stackLevel].getClassName();
        // Strips the package, so com.example.ui.MainActivity becomes MainActivity, while a nested
        // class keeps its $ part, as in Outer$Inner.
        className = className.substring(className.lastIndexOf('.') + 1);
        return className;
    }

    /**
     * verbose调试信息, 同时写入日志文件
     * 
     * @param msg 打印的内容
     * @return Log的返回值, 未打印时为-1
     */
    public static int v(String msg) {
        // The file write happens before the null check, so a null msg is still appended to the
        // file as the text "null".
        writeFile(msg);
        if (isDebug() && (msg != null)) {
            return Log.v(getRunClassName(), msg);
        }
        return -1;
    }

    /**
     * debug调试信息
     * 
     * @param msg 打印的内容
     * @return Log的返回值, 未打印时为-1
     */
    public static int d(String msg) {
        if (isDebug() && (msg != null)) {
            return Log.d(getRunClassName(), msg);
        }
        return -1;
    }

    /**
     * 信息
     * 
     * @param msg 打印的内容
     * @return Log的返回值, 未打印时为-1
     */
    public static int i(String msg) {
        if (isDebug() && (msg != null)) {
            return Log.i(getRunClassName(), msg);
        }
        return -1;
    }

    /**
     * warning警告信息
     * 
     * @param msg 打印的内容
     * @return Log的返回值, 未打印时为-1
     */
    public static int w(String msg) {
        if (isDebug() && (msg != null)) {
            return Log.w(getRunClassName(), msg);
        }
        return -1;
    }

    /**
     * error错误信息
     * 
     * @param msg 打印的内容
     * @return Log的返回值, 未打印时为-1
     */
    public static int e(String msg) {
        if (isDebug() && (msg != null)) {
            return Log.e(getRunClassName(), msg);
        }
        return -1;
    }

    // ------------- Object --------------

    public static int v(Object obj) {
        // A String argument binds to the String overloads above, so these Object overloads receive
        // other objects, log their toString() and never write to the file.
        if (isDebug() && (obj != null)) {
            return Log.v(getRunClassName(), obj.toString());
        }
        return -1;
    }

    public static int d(Object obj) {
        if (isDebug() && (obj != null)) {
            return Log.d(getRunClassName(), obj.toString());
        }
        return -1;
    }

    public static int i(Object obj) {
        if (isDebug() && (obj != null)) {
            return Log.i(getRunClassName(), obj.toString());
        }
        return -1;
    }

    public static int w(Object obj) {
        if (isDebug() && (obj != null)) {
            return Log.w(getRunClassName(), obj.toString());
        }
        return -1;
    }

    public static int e(Object obj) {
        if (isDebug() && (obj != null)) {
            return Log.e(getRunClassName(), obj.toString());
        }
        return -1;
    }

    // ------------- TAG --------------
    public static int v(String tag, String msg) {
        // Like v(String), this verbose variant also appends to the file, whatever the tag.
        writeFile(msg);
        if (isDebug() && (msg != null)) {
            return separateLog(msg, tag, "v");
        }
        return -1;
    }

    public static int d(String tag, String msg) {
        if (isDebug() && (msg != null)) {
            return separateLog(msg, tag, "d");
        }
        return -1;
    }

    public static int i(String tag, String msg) {
        if (isDebug() && (msg != null)) {
            return separateLog(msg, tag, "i");
        }
        return -1;
    }

    public static int w(String tag, String msg) {
        if (isDebug() && (msg != null)) {
            return separateLog(msg, tag, "w");
        }
        return -1;
    }

    public static int e(String tag, String msg) {
        if (isDebug() && (msg != null)) {
            return separateLog(msg, tag, "e");
        }
        return -1;
    }

    // debug方法用，可接收无限多传入参数
    public static int v(String tag, Object... msg) {
        // A pair of Strings selects the (String, String) overload, so these handle other or extra
        // arguments with no null check; for example, d(TAG, "count", 3) logs "count 3 ".
        if (isDebug()) {
            return Log.v(tag, getLogMessage(msg));
        } else {
            return -1;
        }

    }

    // debug方法用，可接收无限多传入参数
    public static int d(String tag, Object... msg) {
        if (isDebug()) {
            return Log.d(tag, getLogMessage(msg));
        } else {
            return -1;
        }

    }

    // debug方法用，可接收无限多传入参数
    public static int i(String tag, Object... msg) {
        if (isDebug()) {
            return Log.i(tag, getLogMessage(msg));
        } else {
            return -1;
        }
    }

    // debug方法用，可接收无限多传入参数
    public static int w(String tag, Object... msg) {
        if (isDebug()) {
            return Log.w(tag, getLogMessage(msg));
        } else {
            return -1;
        }
    }

    // debug方法用，可接收无限多传入参数
    public static int e(String tag, Object... msg) {
        if (isDebug()) {
            return Log.e(tag, getLogMessage(msg));
        } else {
            return -1;
        }
    }

    /*
     * 把所有传入的参数组成一个字符串，并用空格分开
     */
    private static String getLogMessage(Object... msg) {
        // Null elements are skipped, and each kept element is followed by one space, so ("a",
        // null, 2) gives "a 2 ", and a null or empty array gives "".
        String message = "";
        if ((msg != null) && (msg.length > 0)) {
            StringBuilder sb = new StringBuilder();
            for (Object o : msg) {
                if ((msg != null) && (o != null)) {
                    sb.append(o.toString()).append(' ');
                }
            }
            message = sb.toString();
        }
        return message;
    }

    public static int v(String tag, String msg, Throwable tr) {
        // These overloads also require a non-null tag and do not split long messages.
        if (isDebug() && (msg != null) && (tag != null)) {
            return Log.v(tag, msg, tr);
        }
        return -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (isDebug() && (msg != null) && (tag != null)) {
            return Log.d(tag, msg, tr);
        }
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (isDebug() && (msg != null) && (tag != null)) {
            return Log.i(tag, msg, tr);
        }
        return -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (isDebug() && (msg != null) && (tag != null)) {
            return Log.w(tag, msg, tr);
        }
        return -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (isDebug() && (msg != null) && (tag != null)) {
            return Log.e(tag, msg, tr);
        }
        return -1;
    }

    // -------------- Object TAG ---------------
    public static int v(Object tag, String msg) {
        // Tags with the simple class name of the object, so passing an activity's this gives
        // MainActivity, and an anonymous class gives an empty tag.
        if (isDebug() && (tag != null) && (msg != null)) {
            return Log.v(tag.getClass().getSimpleName(), msg);
        }
        return -1;
    }

    public static int d(Object tag, String msg) {
        if (isDebug() && (tag != null) && (msg != null)) {
            return Log.d(tag.getClass().getSimpleName(), msg);
        }
        return -1;
    }

    public static int i(Object tag, String msg) {
        if (isDebug() && (tag != null) && (msg != null)) {
            return Log.i(tag.getClass().getSimpleName(), msg);
        }
        return -1;
    }

    public static int w(Object tag, String msg) {
        if (isDebug() && (tag != null) && (msg != null)) {
            return Log.w(tag.getClass().getSimpleName(), msg);
        }
        return -1;
    }

    public static int e(Object tag, String msg) {
        if (isDebug() && (tag != null) && (msg != null)) {
            return Log.e(tag.getClass().getSimpleName(), msg);
        }
        return -1;
    }

    // -------------- WITH STACK TRACE ---------------
    public static int vWithMethodStack(String tag, String msg) {
        if (isDebug()) {
            // A new Throwable wrapping msg makes getStackTraceString print the message and then
            // the stack at this call, without throwing.
            return Log.v(tag, Log.getStackTraceString(new Throwable(msg)));
        }
        return -1;
    }

    public static int dWithMethodStack(String tag, String msg) {
        if (isDebug()) {
            return Log.d(tag, Log.getStackTraceString(new Throwable(msg)));
        }
        return -1;
    }

    public static int iWithMethodStack(String tag, String msg) {
        if (isDebug()) {
            return Log.i(tag, Log.getStackTraceString(new Throwable(msg)));
        }
        return -1;
    }

    public static int wWithMethodStack(String tag, String msg) {
        if (isDebug()) {
            return Log.w(tag, Log.getStackTraceString(new Throwable(msg)));
        }
        return -1;
    }

    public static int eWithMethodStack(String tag, String msg) {
        if (isDebug()) {
            return Log.e(tag, Log.getStackTraceString(new Throwable(msg)));
        }
        return -1;
    }

    /**
     * 把过长的Log 按每段1000个字符分段打印
     * 
     * @param msg 打印的内容
     */
    private static int separateLog(String msg, String tag, String logLevel) {
        // Splits the message into 1000-character chunks, so 2500 characters print as 1000, 1000
        // and 500, while exactly 1000 characters print once.
        String log = msg;
        while (log.length() > 1000) {
            String temp = log.substring(0, 1000);
            // The level string selects the Log method, and an unrecognised level prints nothing.
            if (logLevel.equalsIgnoreCase("i")) {
                Log.i(tag, temp);
            } else if (logLevel.equalsIgnoreCase("d")) {
                Log.d(tag, temp);
            } else if (logLevel.equalsIgnoreCase("e")) {
                Log.e(tag, temp);
            } else if (logLevel.equalsIgnoreCase("v")) {
                Log.v(tag, temp);
            } else if (logLevel.equalsIgnoreCase("w")) {
                Log.w(tag, temp);
            }
            log = log.substring(1000);
        }
        if (logLevel.equalsIgnoreCase("i")) {
            Log.i(tag, log);
        } else if (logLevel.equalsIgnoreCase("d")) {
            Log.d(tag, log);
        } else if (logLevel.equalsIgnoreCase("e")) {
            Log.e(tag, log);
        } else if (logLevel.equalsIgnoreCase("v")) {
            Log.v(tag, log);
        } else if (logLevel.equalsIgnoreCase("w")) {
            Log.w(tag, log);
        }
        // Returns 1 however many chunks were printed, not Log's byte count.
        return 1;
    }

    /**
     * 把Log 存储到外存
     * 
     * @param log 打印的内容
     */
    private static void writeFile(String log) {
        if (!isDebug()) {
            return;
        }
        // Appends to a fixed file at the external storage root, independent of LogFileUtil's
        // switch and directory.
        String fileName = "HwIpc.txt";
        String path = Environment.getExternalStorageDirectory() + File.separator + fileName;
        File file = new File(path);
        // A createNewFile failure is only printed; FileWriter then tries to create the file itself
        // and prints its own IOException if that fails.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileWriter fw = new FileWriter(path, true);
            fw.append(log);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
