/*
 * Offers a static logging facade with v/d/i/w/e overloads for strings, objects, tagged messages,
 * varargs and throwables, plus helpers to format messages and a zip stream for saving user logs.
 * Every logging overload returns -1 and writes nothing, and isPrint and SAVE_LOG are fixed at
 * false. compressZip appends a line only while the static outputStream is set, and uninitZip
 * closes that stream only when SAVE_LOG is true, so initZip, compressZip and uninitZip all share
 * the one stream.
 */
package com.velravik.cloud.utils;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipOutputStream;

/**
 * 日志信息采集
 */
public class LogUtil {

    public static final boolean isPrint = false;
    private LogUtil() {
        // just for nod instantiate.
    }

    /**
     * Appends a separator and the current time in the device's locale format, so "boot" becomes
     * "boot ---- " followed by the date text.
     */
    public static String formatMsg(String msg) {
        Date date = new Date(System.currentTimeMillis());
        return new StringBuilder().append(msg).append(" ---- ").append(date.toLocaleString()).toString();
    }

    /**
     * Returns -1, as every logging overload below does; callers get no log output and should not
     * depend on the return value.
     */
    public static int v(String msg) {
        return -1;
    }

    public static int d(String msg) {
        return -1;
    }

    public static int i(String msg) {
        return -1;
    }

    public static int w(String msg) {
        return -1;
    }

    public static int e(String msg) {
        return -1;
    }

    public static int v(Object obj) {
        return -1;
    }

    public static int d(Object obj) {
        return -1;
    }

    public static int i(Object obj) {
        return -1;
    }

    public static int w(Object obj) {
        return -1;
    }

    public static int e(Object obj) {
        return -1;
    }

    public static int v(String tag, String msg) {
        return -1;
    }

    public static int d(String tag, String msg) {
        return -1;
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int w(String tag, String msg) {
        return -1;
    }

    public static int e(String tag, String msg) {
        return -1;
    }

    public static int v(String tag, Object... msg) {
        return -1;
    }

    public static int d(String tag, Object... msg) {
        return -1;
    }

    public static int i(String tag, Object... msg) {
        return -1;
    }

    public static int w(String tag, Object... msg) {
        return -1;
    }

    public static int e(String tag, Object... msg) {
        return -1;
    }

    /**
     * Joins the non-null items and puts a space after each, so ("a", null, 3) yields "a 3 "; a
     * null or empty array returns "" at once.
     */
    private static String getLogMessage(Object... msg) {
        if (msg == null || msg.length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : msg) {
            if (msg != null && item != null) {
                sb.append(item.toString()).append(' ');
            }
        }
        return sb.toString();
    }


    public static int v(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return -1;
    }


    public static int w(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int v(Object tag, String msg) {
        return -1;
    }

    public static int d(Object tag, String msg) {
        return -1;
    }

    public static int i(Object tag, String msg) {
        return -1;
    }

    public static int w(Object tag, String msg) {
        return -1;
    }

    public static int e(Object tag, String msg) {
        return -1;
    }

    private static String getRunClassName() {
        // Reads the fifth frame of the current stack trace, so the name it returns depends on how
        // many calls sit between the real caller and this method.
        String className = Thread.currentThread().getStackTrace()[4].getClassName();
        // Keeps the text after the last dot: "com.a.b.Foo" gives 7 + 1 = 8 and returns "Foo"; a
        // name without a dot gives -1 + 1 = 0 and is returned whole.
        int index = className.lastIndexOf('.') + 1;
        return className.substring(index);
    }

    private static FileOutputStream fos;
    private static ZipOutputStream outputStream;
    private final static boolean SAVE_LOG = false;
    public static void initZip(String userName, String password){
    }
    public static void compressZip(String log){
        //记录用户日志
        try {
            // Writes nothing while no stream is open; each log is UTF-8 encoded with a newline
            // appended, and any write failure is only printed.
            if(outputStream != null){
                StringBuffer sb  = new StringBuffer();
                sb.append(log);
                sb.append("\n");
                outputStream.write(sb.toString().getBytes("utf-8"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void uninitZip(){
        //关闭流文件

        if(SAVE_LOG){
            try {
                if(null != outputStream){
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
