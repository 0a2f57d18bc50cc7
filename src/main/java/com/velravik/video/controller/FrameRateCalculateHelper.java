/*
 * Estimates a stream's frame rate from a sliding window of recent, strictly increasing timestamps
 * that offer adds and getFrameRate averages.
 */
package com.velravik.video.controller;

import android.util.Log;

import java.util.LinkedList;

public class FrameRateCalculateHelper {
    public final static int DEFAULT_FRAME_RATE = 15;
    private LinkedList<Long> mCacheList;
    private int mTotalSize;
    private int mFrameRate = -1;
    private int mChannel = -1;

    public FrameRateCalculateHelper(int channel, int totalSize, int defaultFrameRate) {
        mTotalSize = totalSize;
        mCacheList = new LinkedList<>();
        mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    /**
     * Keeps at most mTotalSize timestamps, dropping the oldest once the window is full.
     */
    public synchronized void offer(long timeStamp) {
        if (mCacheList != null && isUsefulTime(timeStamp)) {
            if (mCacheList.size() < mTotalSize) {
                mCacheList.add(timeStamp);
            } else {
                if (mCacheList.size() > 0) {
                    mCacheList.removeFirst();
                }
                mCacheList.addLast(timeStamp);
            }
        }
    }

    /**
     * Also sets mTotalSize to -1, so every later offer evicts first and the window holds only the
     * newest timestamp, which yields the default rate.
     */
    public synchronized void clear() {
        if (mCacheList != null) {
            mCacheList.clear();
        }
        mFrameRate = -1;
        mChannel = -1;
        mTotalSize = -1;
    }

    public int getFrameRate() {
        mFrameRate = calculateFrameRate();
        Log.e("frameRate", "frameRate = " + mFrameRate);
        return mFrameRate;
    }

    // 由缓存时间戳的平均间隔推算帧率，超出范围时取默认值
    private synchronized int calculateFrameRate() {
        // Example: 50 timestamps 66 ms apart sum to 49 × 66 = 3234 ms. Dividing by the count of 50
        // gives 64, and 1000 / 64 gives 15. Results of 40 or more, or of 5 or less, fall back to
        // DEFAULT_FRAME_RATE.
        if (mCacheList != null && mCacheList.size() > 1) {
            long preTime = 0;
            int spaceTime = 0;
            for (long time : mCacheList) {
                if (preTime == 0) {
                    preTime = time;
                } else {
                    spaceTime += (time - preTime);
                    preTime = time;
                }
            }
            int val = spaceTime / (mCacheList.size());
            if (val != 0) {
                val = 1000 / val;
                if (val >= 40 || val <= 5) {
                    val = DEFAULT_FRAME_RATE;
                }
            } else {
                val = DEFAULT_FRAME_RATE;
            }
            return val;
        }
        return DEFAULT_FRAME_RATE;
    }

    /**
     * An empty window accepts any timestamp; otherwise only one strictly greater than the newest
     * stored is accepted, so duplicates and reordered frames are ignored.
     */
    private synchronized boolean isUsefulTime(long timeStamp) {
        boolean flag = false;
        if (mCacheList != null) {
            if (mCacheList.size() == 0) {
                flag = true;
            } else {
                long time = mCacheList.getLast();
                if (time < timeStamp) {
                    flag = true;
                }
            }
        }
        return flag;
    }
}
