package com.velravik.video.thumbnail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.StatFs;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.velravik.video.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Two-level thumbnail cache: an in-memory LRU bounded in bytes, backed by a disk LRU that is only
 * opened when enough free space exists.
 */
public class BitmapLoader {
    private static final String TAG = "BitmapLoader";

    // 硬盘缓存容量：200MB
    private static final long DISK_CACHE_SIZE = 1024 * 1024 * 200;
    // 缓存条目中的值索引
    private static final int DISK_CACHE_INDEX = 0;

    private volatile static BitmapLoader bitmapLoader;
    private LruCache<String, Bitmap> mMemoryCache;
    private DiskLruCache mDiskLruCache;
    private ImageResizer mImageResizer = new ImageResizer();
    private boolean mIsDiskLruCacheCreated = false;


    private BitmapLoader(Context context) {
        // 取得运行环境最大可用的内存
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // Example: a 256 MB heap gives 32 MB / 8 = 32 MB, above the cap, so 30 MB is kept; a 128
        // MB heap gives 16 MB.
        int cacheSize = 30 * 1024 * 1024;//30M
        // 设置内存缓存为进程最大可用内存的八分之一，最多30M
        if (maxMemory / 8 <= cacheSize) {
            cacheSize = maxMemory / 8;
        }
        Log.e(TAG, "memory cache size:" + cacheSize + "Bytes");
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes entries in bytes so the cache limit above is a byte budget, not an entry
                // count.
                return bitmap.getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            }
        };
        // 初始化 DiskLruCache
        File diskCacheDir = FileUtil.getDiskCacheDir(context, "bitmap");
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
        // 判空间够不够吧
        if (getUsableSpace(diskCacheDir) > DISK_CACHE_SIZE) {
            try {
                mDiskLruCache = DiskLruCache.open(diskCacheDir, 1, 1, DISK_CACHE_SIZE);
                mIsDiskLruCacheCreated = true;
            } catch (IOException e) {
                mIsDiskLruCacheCreated = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * The context is used only on first creation; later calls ignore it.
     */
    public static BitmapLoader getInstance(Context context) {
        if (bitmapLoader == null) {
            synchronized (BitmapLoader.class) {
                if (bitmapLoader == null) {
                    bitmapLoader = new BitmapLoader(context);
                }
            }
        }
        return bitmapLoader;
    }

    /**
     * 往内存缓存添加Bitmap
     */
    private void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The key passed here is already hashed, and getBitmapFromMemoryCache hashes it again, so
        // this check looks up a different key from the one put.
        if (getBitmapFromMemoryCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 根据 key 从内存缓存中获取 Bitmap
     *
     * @param url 按道理，key直接时传进来的参数，但要求不超过64则使其经 MD5 加密
     */
    public Bitmap getBitmapFromMemoryCache(String url) {
        String key = hashKeyFromUrl(url);
        return mMemoryCache.get(key);
    }

    public boolean containsBitmapFromMemoryCache(String url) {
        String key = hashKeyFromUrl(url);
        return mMemoryCache.get(key) != null;
    }

    /**
     * 往硬盘缓存添加Bitmap
     */
    public void putBitmapToDiskCache(String url, Bitmap bitmap) {
        // Disk I/O and PNG compression must stay off the main thread; calling from it throws.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("不应该在UI线程putBitmapFromDiskCache");
        }
        if (!mIsDiskLruCacheCreated) return;

        String key = hashKeyFromUrl(url);
        DiskLruCache.Editor editor = null;
        try {
            // edit returns null when another edit of the same key is in progress, so that write is
            // skipped.
            editor = mDiskLruCache.edit(key);
            if (editor == null) {
                Log.e(TAG, url + "->putBitmapToDiskCache:editor is null");
                return;
            }

            OutputStream out = null;
            try {
                out = new BufferedOutputStream(editor.newOutputStream(DISK_CACHE_INDEX));
                // PNG ignores the quality argument; it is lossless.
                boolean bret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                if (bret) {
                    editor.commit();
                    Log.e(TAG, url + "->putBitmapToDiskCache:success");
                } else {
                    editor.abort();
                    Log.e(TAG, url + "->putBitmapToDiskCache:compress failed");
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, url + "->putBitmapToDiskCache:" + e.toString());
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {

                }
            }

        }
    }

    /**
     * 从硬盘缓存取出 Bitmap
     *
     * @param url
     * @param reqWidth  按道理不用指定大小，但是图片太除，占用内存太大了，而一般只是作为预览使用，没必要那么大
     * @param reqHeight
     * @return
     */
    public Bitmap getBitmapFromDiskCache(String url, int reqWidth, int reqHeight) {
        // Decoding from disk is blocking work, so the main thread is rejected here too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("不应该在UI线程getBitmapFromDiskCache");
        }

        if (!mIsDiskLruCacheCreated) return null;
        String key = hashKeyFromUrl(url);
        Bitmap bitmap = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskLruCache.get(key);
            if (snapshot == null) {
                Log.e(TAG, url + "->getBitmapFromDiskCache:snapshot is null");
                return null;
            }

            // The cast relies on the disk cache handing out file-backed streams; a file descriptor
            // is needed for the sampled decode.
            FileInputStream fis = (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
            if (fis != null) {
                FileDescriptor fd = fis.getFD();
                if (fd != null) {
                    // Decodes a downsampled bitmap near reqWidth by reqHeight to keep preview
                    // memory small.
                    bitmap = mImageResizer.decodeSampledBitmapFromFileDescriptor(fd, reqWidth, reqHeight);
                }

                if (bitmap != null) {
                    Log.e(TAG, url + "->getBitmapFromDiskCache:bitmap is width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
                    // 从硬盘拿出来后再丢进内存里
                    addBitmapToMemoryCache(key, bitmap);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, url + "->getBitmapFromDiskCache:" + e.toString());
        } finally {
            if (snapshot != null) {
                // Closing the snapshot releases its stream; it runs on every path, including
                // errors.
                snapshot.close();
            }
        }

        return bitmap;
    }

    /**
     * 获取硬盘可用空间
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public long getUsableSpace(File path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return path.getUsableSpace();
        } else {
            StatFs stats = new StatFs(path.getPath());
            // Pre-Gingerbread fallback: free bytes are block size times available blocks, widened
            // to long to avoid int overflow.
            return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
        }
    }

    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Pads single-digit bytes so each byte gives two hex characters; an MD5 digest gives a
            // 32-character key.
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 用 url 做为缓存列表的 key，这样有可能超出 键名不得超过 64的限制， 所以经 MD5 加密
     *
     * @param url 原始 url
     * @return 缓存 key
     */
    private String hashKeyFromUrl(String url) {
        String cacheKey = "";
        String key = url;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the string hash if MD5 is missing; such keys are shorter and may
            // collide.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * After close, further memory-cache calls dereference a null cache; the disk methods return
     * early.
     */
    public void close() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
            mMemoryCache = null;
        }
        if (mDiskLruCache != null) {
            try {
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDiskLruCache = null;
            mIsDiskLruCacheCreated = false;
        }
    }
}
