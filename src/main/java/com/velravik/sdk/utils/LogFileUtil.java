/*
 * Appends timestamped lines to one text file per day while saving is switched on. The static
 * switch is read and written under the class lock, and saveLog checks it before it resolves the
 * log directory, names the file after today's date and appends a single line.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存log 日志文件
 */
public class LogFileUtil {
    /**
     * Off by default, so nothing is written until openSaveFile(true) is called.
     */
    private static boolean openSaveFile = false;
    private static final String LOG_DIR = "Log";

    public static synchronized void openSaveFile(boolean enable) {
        openSaveFile = enable;
    }

    public static synchronized boolean getSaveFileStatus() {
        return openSaveFile;
    }

    public static synchronized void saveLog(Context context, String message) {
        if (!openSaveFile) {
            return;
        }
        FileWriter fileWriter = null;
        PrintWriter printWriter = null;
        try {
            // Append mode means that every call on the same day adds to one yyyy-MM-dd.txt file.
            fileWriter = new FileWriter(getSaveDirPath(context) + File.separator + getFileName(), true);
            printWriter = new PrintWriter(new BufferedWriter(fileWriter));
            // Each entry reads "yyyy-MM-dd HH:mm:ss------message" followed by a newline.
            printWriter.write(getCurrentTime() + "------");
            printWriter.write(message);
            printWriter.write("\n");
            printWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    private static String getSaveDirPath(Context context) {
        String path = null;
        // With a null context the path stays null, and concatenation in saveLog then produces a
        // path that starts with "null".
        if (context != null) {
            // Uses <external root>/<package>/Log when external storage is mounted or not
            // removable; otherwise it uses the same suffix under the app's files directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                    !Environment.isExternalStorageRemovable()) {
                // get the path to sdcard
                path = Environment.getExternalStorageDirectory().getAbsoluteFile()
                        + File.separator + context.getPackageName() + File.separator + LOG_DIR;

            } else {
                // get the path to files directory
                path = context.getFilesDir().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + LOG_DIR;
            }
            File logDir = new File(path);
            if (!logDir.exists() || !logDir.isDirectory()) {
                logDir.mkdirs();
            }
        }
        return path;
    }

    public static String getFileName() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe,
        // across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dataString = dateFormat.format(new Date(System.currentTimeMillis()));
        return dataString + ".txt";
    }

    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }
}
