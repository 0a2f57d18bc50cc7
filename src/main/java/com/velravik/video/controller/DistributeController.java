/*
 * Decouples frame producers from a single consumer thread. sendVideoData pushes AvData frames into
 * a bounded queue, and run, executed on a one-thread executor after start, takes them off,
 * normalizes the key-frame flag and codec code, optionally paces them to their timestamps, and
 * hands them to the DistributeCallback. Producer and consumer share the queue, the
 * FrameRateCalculateHelper that records accepted timestamps, and the pause lock. setMaxSize must
 * be called before the first sendVideoData, which fixes the queue capacity. stop ends the worker,
 * releases the callback and empties the queue.
 */
package com.velravik.video.controller;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnRecordCmdCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 源码分发器
 */

public class DistributeController implements Runnable {
    private static final String TAG = DistributeController.class.getSimpleName();
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };
    private DistributeCallback mCallback;
    private BlockingQueue<AvData> mCacheQueue;
    private OnRecordCmdCallback mOnRecordCmdCallback;


    private boolean mLimitSpeed = false; //是否限制速度
    private boolean mUseBufferCache = false; //是否使用缓存再播放
    private int mCacheFrameSize = 0; //缓存多少帧
    /**
     * Read only when sendVideoData first creates the queue; later changes do not resize an
     * existing queue.
     */
    private int mMaxSize = 90;//缓存最大值
    private String mDeviceId;
    /**
     * Stream timestamp and wall-clock time of the last paced frame; zero means no baseline yet.
     */
    private long preFrameTimeStamp = 0;
    private long preSystemTimeStamp = 0;
    private Object mPauseLock = new Object();
    /**
     * Set when the queue is found full; while set, frames are discarded until a key frame is
     * accepted.
     */
    private boolean mDropMode = false;
    /**
     * When true, sendVideoData never discards and instead blocks on put while the queue is full.
     */
    private boolean mNeverNotDrop = false;


    private ExecutorService mExecutor;
    private volatile boolean mIsRunning;
    private volatile boolean mIsPausing = false;
    private int mChannel;
    private FrameRateCalculateHelper mFrameRateCalculateHelper;


    public DistributeController(String deviceId, int channel) {
        mDeviceId = deviceId;
        mChannel = channel;
        mFrameRateCalculateHelper = new FrameRateCalculateHelper(mChannel, 50, 15);
    }


    public void pause() {
        mIsPausing = true;
    }

    /**
     * Clearing both timestamps makes run treat the next frame as a new pacing baseline, so time
     * spent paused is not counted against the stream clock. notifyAll wakes the worker waiting in
     * run.
     */
    public void resume() {
        mIsPausing = false;
        preFrameTimeStamp = 0;
        preSystemTimeStamp = 0;
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    public void setNeverNotDrop(boolean val) {
        mNeverNotDrop = val;
    }

    public void setDistributeCallback(DistributeCallback callback) {
        mCallback = callback;
    }

    public void setOnRecordCmdCallback(OnRecordCmdCallback callback) {
        mOnRecordCmdCallback = callback;
    }

    public OnRecordCmdCallback getOnRecordCmdCallback() {
        return mOnRecordCmdCallback;
    }

    public void setIslimitSpeed(boolean val) {
        mLimitSpeed = val;
    }

    public boolean isLimitSpeed() {
        return mLimitSpeed;
    }

    public boolean isDropMode() {
        return mDropMode;
    }

    public void setDropMode(boolean dropMode) {
        mDropMode = dropMode;
    }

    public void setUseBufferCache(boolean val) {
        mUseBufferCache = val;
    }

    public boolean isUseBufferCache() {
        return mUseBufferCache;
    }

    public void setCacheFrameSize(int cacheFrameSize) {
        mCacheFrameSize = cacheFrameSize;
    }

    public int getCacheFrameSize() {
        return mCacheFrameSize;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }


    public boolean isRunning() {
        return mIsRunning;
    }

    public void setIsRunning(boolean val) {
        mIsRunning = val;
    }


    /**
     * Example with mMaxSize 90: a frame arriving while 90 are queued is discarded and drop mode
     * begins. Later non-key frames are also discarded, even after the consumer frees room, until a
     * frame with key_frame 1 arrives while the queue is below capacity; that frame is queued and
     * ends drop mode. Only queued frames feed the frame-rate helper.
     */
    public void sendVideoData(AvData bytes) {
        if(mCacheQueue==null){
            mCacheQueue = new ArrayBlockingQueue<AvData>(mMaxSize);
        }
        try {
            if (mNeverNotDrop) {
                mCacheQueue.put(bytes);
                mFrameRateCalculateHelper.offer(bytes.getTime_stamp());
            } else {
                if (mCacheQueue.size() == mMaxSize) {
                    setDropMode(true);
                } else if (isDropMode()) {
                    if (bytes.getKey_frame() == 1) {
                        mCacheQueue.put(bytes);
                        setDropMode(false);
                        mFrameRateCalculateHelper.offer(bytes.getTime_stamp());
                    }
                } else {
                    mCacheQueue.put(bytes);
                    mFrameRateCalculateHelper.offer(bytes.getTime_stamp());
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public int getVideoFps() {
        return mFrameRateCalculateHelper!=null?mFrameRateCalculateHelper.getFrameRate():FrameRateCalculateHelper.DEFAULT_FRAME_RATE;
    }

    /**
     * Builds a fresh executor when none exists or stop has shut the old one down, so a stopped
     * controller can be started again.
     */
    public void start() {
        if (!isRunning()) {
            if(mExecutor==null || mExecutor.isShutdown())
                mExecutor = Executors.newFixedThreadPool(1, THREADFACTORY);

            setIsRunning(true);
            mExecutor.execute(this);}

    }

    /**
     * resume runs first so a worker waiting on the pause lock wakes and can see mIsRunning false.
     * shutdown does not interrupt the task, which ends the next time run's loop checks isRunning.
     * The callback is released and the queue cleared even when the controller was not running.
     */
    public void stop() {
        if (isRunning()) {
            resume();
            setIsRunning(false);
            if(mExecutor!=null)
                mExecutor.shutdown();
        }
        if( mCallback!=null)
            mCallback.release();
        mCallback=null;

        if (mCacheQueue != null) {
            mCacheQueue.clear();
        }
        if (mFrameRateCalculateHelper != null) {
            mFrameRateCalculateHelper.clear();
        }
    }


    /**
     * For H.264, byte 4 is read as the NAL header following a four-byte start code, and its low
     * five bits as the NAL unit type. Any type other than 1 (a non-IDR slice) marks the frame as
     * key, including parameter-set units. The flag is only ever set here, never cleared.
     */
    public AvData adjustKeyFrame(AvData avData) {
        if (avData.getData_code() == DataCode.H264) {
            int frameType = avData.getData()[4] & 0x1f;
            if (frameType != 1) {
                avData.setKey_frame(1);
            }
        }
        return avData;
    }

    /**
     * The callback receives DataCode.H265 for both the HiSilicon and the generic H.265 code.
     */
    public AvData adjustDataCode(AvData avData) {
        if (avData.getData_code() == DataCode.H265_HISILICON) {
            avData.setData_code(DataCode.H265);
        }
        return avData;
    }

    @Override
    public void run() {
        while (isRunning()) {
            // With buffering enabled, frames are held until at least getCacheFrameSize() are
            // queued; without buffering, any non-null queue is drained. The queue stays null until
            // the first sendVideoData.
            if (mCacheQueue != null && (!isUseBufferCache() || mCacheQueue.size() >= getCacheFrameSize())) {
                synchronized (mPauseLock) {
                    while (mIsPausing) {
                        try {
                            mPauseLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // The 300 ms timeout lets the loop recheck isRunning when no frames arrive.
                    AvData avData = mCacheQueue.poll(300, TimeUnit.MILLISECONDS);
                    if (avData != null) {
                        adjustKeyFrame(avData);
                        adjustDataCode(avData);
                        // Pacing treats stream timestamps as milliseconds. Example: the previous
                        // frame had stream time 1000, and the next has 1066 and is read 20 ms
                        // later, so diff 66 minus realdiff 20 gives a 46 ms sleep. Gaps over 5000
                        // ms and backward timestamps are not waited on, and the baseline moves to
                        // the current frame either way.
                        if (isLimitSpeed()) {
                            if (preSystemTimeStamp == 0) {
                                preFrameTimeStamp = avData.getTime_stamp();
                                preSystemTimeStamp = System.currentTimeMillis();
                                Log.e("dwj1234", "preSystemTimeStamp = " + preSystemTimeStamp);
                            } else {
                                long nowTimeMilis = System.currentTimeMillis();
                                if (avData.getTime_stamp() >= preFrameTimeStamp) {
                                    long diff = avData.getTime_stamp() - preFrameTimeStamp;
                                    long realdiff = nowTimeMilis - preSystemTimeStamp;
                                    if (realdiff < diff && diff <= 5000) {
                                        long sleepTime = (diff - realdiff);
                                        SystemClock.sleep(sleepTime);
                                    }
                                }

                                preFrameTimeStamp = avData.getTime_stamp();
                                preSystemTimeStamp = nowTimeMilis;
                            }
                        }
                        // Copied to a local because stop may null mCallback from another thread
                        // between the check and the call.
                        DistributeCallback callback = mCallback;
                        if (callback != null) {
                                callback.onDistributeAvData(mDeviceId, avData);

                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        if (mCacheQueue != null) {
            mCacheQueue.clear();
        }
        if (mFrameRateCalculateHelper != null) {
            mFrameRateCalculateHelper.clear();
        }
    }
}
