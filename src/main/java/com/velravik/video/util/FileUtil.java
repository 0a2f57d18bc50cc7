package com.velravik.video.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.VelravikApplication;

/**
 * App folders and the device thumbnails. Layout: main dir VelravikCamera (see getMainDir), per account
 * "VelravikCache" for thumbnails and "cacheTem" for thumbnails being captured. A thumbnail file is
 * named deviceId$$channel$$timestamp.png (CaptureReceiver and VideoBaseActivity parse this form).
 */
public class FileUtil {

    private static final String MAIN_DIR = "VelravikCamera";
    private static final String CACHE_DIR = "VelravikCache";
    private static final String TEMP_DIR = "cacheTem";
    private static final String SEPARATOR = "$$";

    /**
     * VelravikCamera on external storage; where the app may not write there, the app's own external
     * files folder, else its cache folder.
     */
    public static File getMainDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File shared = mkdirs(new File(Environment.getExternalStorageDirectory(), MAIN_DIR));
            // The folder may exist yet not be writable, so write access decides, not mounting
            // alone.
            if (shared.canWrite()) {
                return shared;
            }
            File own = VelravikApplication.get().getExternalFilesDir(null);
            if (own != null) {
                return mkdirs(new File(own, MAIN_DIR));
            }
        }
        // Also reached when storage is mounted but the app has no external files folder.
        return mkdirs(new File(VelravikApplication.get().getCacheDir(), MAIN_DIR));
    }

    public static File getCacheDir(String account) {
        // Thumbnails are kept per account, so each account sees its own set.
        return mkdirs(new File(new File(getMainDir(), account), CACHE_DIR));
    }

    /**
     * uniqueName under the app's external cache dir when mounted, else under its internal cache dir;
     * the folder is not created.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    public static String getDeviceThumbAbsolutePath(String account, String deviceId, int channel) {
        return getDeviceThumbAbsolutePath(account, deviceId, channel, false);
    }

    /**
     * The newest thumbnail of the channel, or null when there is none.
     *
     * @param temp true for the capture folder (cacheTem)
     */
    public static String getDeviceThumbAbsolutePath(String account, String deviceId, int channel, boolean temp) {
        File newest = null;
        for (File file : listThumbs(getThumbDir(account, temp), deviceId, channel)) {
            // Newest by modification time; on a tie the greater name wins, which is the later
            // timestamp as long as timestamps have the same number of digits.
            if (newest == null || file.lastModified() > newest.lastModified()
                    || (file.lastModified() == newest.lastModified() && file.getName().compareTo(newest.getName()) > 0)) {
                newest = file;
            }
        }
        return newest == null ? null : newest.getAbsolutePath();
    }

    public static boolean saveDeviceThumb(String account, String deviceId, int channel, Bitmap bitmap) {
        return saveDeviceThumb(account, deviceId, channel, bitmap, false);
    }

    /**
     * Replaces the channel's thumbnails by bitmap under a new timestamp.
     *
     * @param temp true for the capture folder (cacheTem)
     */
    public static boolean saveDeviceThumb(String account, String deviceId, int channel, Bitmap bitmap, boolean temp) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File dir = getThumbDir(account, temp);
        // Old files go first, so afterwards only the new file matches; if writing then fails, the
        // channel has no thumbnail.
        for (File old : listThumbs(dir, deviceId, channel)) {
            old.delete();
        }
        // The timestamp gives each new name a value distinct from the deleted ones.
        File file = new File(dir, deviceId + SEPARATOR + channel + SEPARATOR + System.currentTimeMillis() + ".png");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static File getThumbDir(String account, boolean temp) {
        return temp ? mkdirs(new File(new File(getMainDir(), account), TEMP_DIR)) : getCacheDir(account);
    }

    private static File[] listThumbs(File dir, String deviceId, int channel) {
        // The trailing separator keeps channel 1 from matching files of channel 12.
        final String prefix = deviceId + SEPARATOR + channel + SEPARATOR;
        File[] files = dir.listFiles();
        // listFiles() gives null when dir is missing or unreadable.
        if (files == null) {
            return new File[0];
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                result.add(file);
            }
        }
        return result.toArray(new File[0]);
    }

    private static File mkdirs(File dir) {
        // A failed mkdirs() is not reported; callers get the path either way.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
