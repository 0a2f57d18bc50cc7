package com.velravik.video.thumbnail;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail disk cache: a bounded, least-recently-used file cache with stream access, over
 * Glide's DiskLruCache (which hands out files).
 */
public final class DiskLruCache implements Closeable {

    /**
     * Every call is passed straight to this cache; this class adds only the stream wrappers.
     */
    private final com.bumptech.glide.disklrucache.DiskLruCache mCache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        mCache = cache;
    }

    /**
     * Opens (or creates) the cache in directory, holding at most maxSize bytes.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // valueCount is the number of files per entry; the index arguments below run from 0 to
        // valueCount - 1.
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /**
     * The entry under key, or null when absent.
     */
    public Snapshot get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = mCache.get(key);
        return value == null ? null : new Snapshot(value);
    }

    /**
     * An editor for key, or null while another edit of it is in progress.
     */
    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = mCache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    @Override
    public void close() throws IOException {
        mCache.close();
    }

    public static final class Editor {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Editor mEditor;

        private Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            mEditor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // This stream is not tracked: the caller closes it, and does so before commit() or
            // abort().
            return new FileOutputStream(mEditor.getFile(index));
        }

        public void commit() throws IOException {
            mEditor.commit();
        }

        public void abort() throws IOException {
            mEditor.abort();
        }
    }

    public static final class Snapshot implements Closeable {
        private final com.bumptech.glide.disklrucache.DiskLruCache.Value mValue;
        /**
         * Every stream handed out, so close() can release them all.
         */
        private final List<InputStream> mStreams = new ArrayList<>();

        private Snapshot(com.bumptech.glide.disklrucache.DiskLruCache.Value value) {
            mValue = value;
        }

        /**
         * A FileInputStream over the value, closed with the snapshot.
         */
        public InputStream getInputStream(int index) throws IOException {
            // Each call opens a new stream, even for an index already opened.
            InputStream in = new FileInputStream(mValue.getFile(index));
            mStreams.add(in);
            return in;
        }

        @Override
        public void close() {
            // One failing close does not stop the rest; after clear() a second close() does
            // nothing.
            for (InputStream in : mStreams) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            mStreams.clear();
        }
    }
}
