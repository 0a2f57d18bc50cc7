/*
 * Bounded FIFO over ArrayBlockingQueue with time-limited access: write waits up to 30 ms for room,
 * and read waits up to 20 ms for an element, returning null on timeout or interrupt. The
 * constructor derives a min size and a stretch size from the requested size. clear empties the
 * queue and sets the state back to NORMAL.
 */
package com.velravik.sdk.device.buffer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class StretchBuffer<T> {
    private static final long READING_DELAY = 10;
    private volatile ArrayBlockingQueue<T> mBuffer;
    private ReadWriteLock mLock = new ReentrantReadWriteLock();
    private final int mMaxBufferSize;
    private final int mMinBufferSize;
    private int mStretchSize;
    private ReadWriteState mState = ReadWriteState.NORMAL;
    private long mLastReadTime = -1;

    private enum ReadWriteState {
        WAIT_TO_READ, WAIT_TO_WRITE, NORMAL
    }

    public StretchBuffer(int size) {
        // Zero or negative sizes are rejected before any field is set.
        if (size <= 0) {
            throw new IllegalArgumentException("illegal buffer size " + size + " <=0 !");
        }
        mBuffer = new ArrayBlockingQueue<>(80);
        mMaxBufferSize = size;
        // Sizes 1 or 2 leave nothing to stretch, so min equals max and stretch is 0.
        if (mMaxBufferSize <= 2) {
            mMinBufferSize = mMaxBufferSize;
            mStretchSize = 0;
        } else {
            mMinBufferSize = 2;
            // Stretch is a quarter of max, capped at max minus min; for example, size 80 gives min
            // 2 and stretch 80/4 = 20.
            int stretchSize = mMaxBufferSize / 4;
            if ((mMaxBufferSize - mMinBufferSize) <= stretchSize) {
                stretchSize = mMaxBufferSize - mMinBufferSize;
            }
            mStretchSize = stretchSize;
        }
    }

    public void write(T t) {
        try {
            // offer returns false if the queue stays full for 30 ms; that result is not checked,
            // so the element is then not stored.
            mBuffer.offer(t, 30, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public T read() {
        try {
            return mBuffer.poll(20, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isEmpty() {
        return mBuffer.isEmpty();
    }

    public void clear() {
        mBuffer.clear();
        mState = ReadWriteState.NORMAL;
    }

    public int size() {
        return mBuffer.size();
    }

}
