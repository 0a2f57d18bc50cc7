package com.velravik.video.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtil {

    /**
     * Stateless; the single instance only serves getInstance().
     */
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Frees the in-memory bitmaps; Glide allows this only on the main thread, elsewhere it does nothing.
     */
    public void clearImageMemoryCache(Context context) {
        // Compared by identity: true only on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }
}
