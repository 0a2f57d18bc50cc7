/*
 * Stores and looks up recording thumbnails as PNG files in a per-account cache folder. getCacheDir
 * builds the folder path under external storage when it is mounted, otherwise under the app's
 * cache directory, and creates it. saveRecordThumb scales a bitmap down and writes <pushId>.png
 * into that folder. getRecordThumbPath returns that file's path only when the file exists.
 */
package com.velravik.video.thumb.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 缩略图本地缓存文件工具类
 */
public class ThumbFileUtil {
    private static final String MainDir = "ThumbFile";
    private static final String CacheDir = "ThumbFileCache";


    /**
     * 获取缓存目录
     */
    public static File getCacheDir(Context context, String account) {
        String path;
        // The mounted check runs on every call. If the storage state changes between saving and
        // reading, the lookup searches the other root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + MainDir
                    + File.separator
                    + account
                    + File.separator
                    + CacheDir;


        } else {
            path = context.getCacheDir().getAbsolutePath()
                    + File.separator
                    + MainDir
                    + File.separator
                    + account
                    + File.separator
                    + CacheDir;
        }

        File cacheFile = new File(path);
        // mkdirs also creates the account folder. Its result is not checked, so callers test
        // exists() afterwards.
        if (!cacheFile.exists() || !cacheFile.isDirectory()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    /**
     * 保存录像缩略图
     */
    public static boolean saveRecordThumb(Context context, String account, String pushId, Bitmap srcBitmap) {
        // Returns false for a null bitmap, or when the cache folder does not exist after
        // getCacheDir.
        if (srcBitmap != null) {
            File cacheFile = getCacheDir(context, account);
            if (cacheFile != null && cacheFile.exists()) {
                int scaledWidth = srcBitmap.getWidth();
                int scaledHeight = srcBitmap.getHeight();
                // If either side is 480 or more, both sides are halved, at most twice. Examples:
                // 1920x1080 becomes 960x540, then 480x270; 800x400 becomes 400x200; 400x300 stays
                // as is. Aspect ratio is kept up to shift rounding.
                if (scaledWidth >= 480 || scaledHeight >= 480) {
                    scaledWidth = scaledWidth >> 1;
                    scaledHeight = scaledHeight >> 1;
                    if (scaledWidth >= 480 || scaledHeight >= 480) {
                        scaledWidth = scaledWidth >> 1;
                        scaledHeight = scaledHeight >> 1;
                    }
                }

                // The name depends on pushId only, so saving again for the same push id overwrites
                // the earlier image.
                File phontFile = new File(cacheFile, pushId + ".png");
                try {
                    FileOutputStream fos = new FileOutputStream(phontFile);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 获取缩略图在sd卡中的绝对路径
     */
    public static String getRecordThumbPath(Context context, String pushId, String account) {
        // Arguments come in the order pushId, then account, the reverse of saveRecordThumb.
        // Calling this also creates the cache folder if it is missing.
        File cacheFile = getCacheDir(context, account);
        String absolutePath = null;
        if (cacheFile != null && cacheFile.exists()) {
            File phontFile = new File(cacheFile, pushId + ".png");
            if (phontFile.exists() && phontFile.isFile()) {
                absolutePath = phontFile.getAbsolutePath();
            }
        }
        // Null means no saved thumbnail. ObtainCloudRecordPictureTask treats any non-null path as
        // already cached and skips its fetch.
        return absolutePath;
    }
}
