/*
 * Turns a per-packet video counter into a LOW or NORMAL frame-rate status for one device. addFrame
 * counts packets between timer ticks. startMonitor runs a timer on the Android main thread that
 * first fires after 3 s and then every second. Each tick pushes the count into a bounded history,
 * decides the status with statisticsFrameRate, notifies the listener only when the status flips,
 * and zeroes the count. Thresholds and run lengths must be set before ticks begin; stopMonitor
 * halts ticking and counting but keeps the last status and history.
 */
package com.velravik.video.controller;

import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 每隔1秒统计一次收到的视频包数量
 * 如果连续若干秒，每秒包数不超过告警阈值，则判定为低帧率
 */

public class LowFrameRateMonitorHelper {
    /**
     * Called on the Android main thread, and only when the status flips between LOW and NORMAL;
     * repeated ticks with the same status produce no call.
     */
    public interface OnLowFrameRateListener {
        void onFrameRateStatusChanged(final String deviceId, FrameRateStatus status);
    }

    public enum FrameRateStatus {
        LOW,
        NORMAL,
    }

    private String mDeviceId;

    /**
     * Starts as NORMAL and survives stopMonitor, so the first possible notification after creation
     * is a switch to LOW.
     */
    private FrameRateStatus mFrameRateState = FrameRateStatus.NORMAL;
    private long mLastTime = 0L;

    private int mAlertLowFrameRate;
    private int mAlertLastTime;
    private int mSafeNormalFrameRate;
    private int mSafeLastTime;
    private Subscription mSubscription = null;

    public LowFrameRateMonitorHelper(String deviceId) {
        mDeviceId = deviceId;
    }

    private boolean mIsStarted = false;
    private OnLowFrameRateListener mOnLowFrameRateListener = null;
    /**
     * Holds one packet count per tick, newest last; thinCacheQueue caps its length at the longer
     * of the two run lengths.
     */
    private LinkedList<Integer> mRateRecordQueue = new LinkedList<>();

    /**
     * 设置告警阈值 ：每秒低于多少包，判定为低帧率
     *
     * @param alertLowFrameRate
     */
    public void setAlertLowFrameRate(int alertLowFrameRate) {
        mAlertLowFrameRate = alertLowFrameRate;
    }

    /**
     * 设置告警阈值 ： 连续达到多少次每秒低于x包的数据条件，判定为低帧率
     *
     * @param lasttime
     */
    public void setAlertLastTime(int lasttime) {
        mAlertLastTime = lasttime;
    }

    /**
     * 设置安全阈值 ：每秒多少包，判定为正常
     *
     * @param safeLowFrameRate
     */
    public void setSafeNormalFrameRate(int safeLowFrameRate) {
        mSafeNormalFrameRate = safeLowFrameRate;
    }

    /**
     * 设置安全阈值 ：连续达到多少次每秒达到x包的数据条件，判定为正常
     *
     * @param lasttime
     */
    public void setSafeLastTime(int lasttime) {
        mSafeLastTime = lasttime;
    }

    public void setOnLowFrameRateListener(OnLowFrameRateListener listener) {
        mOnLowFrameRateListener = listener;
    }

    /**
     * 开始监听
     */
    public void startMonitor() {
        // A live subscription makes repeated calls do nothing, so only one timer ever runs per
        // helper.
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            Log.e("LowFrame", "startMonitor");
            mSubscription = Observable.interval(3000, 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // Counting only begins at the first tick, so that tick's sample covers just
                    // the packets that arrive inside the tick and is close to zero.
                    if (!isStarted()) {
                        setIsStarted(true);
                    }
                    FrameRateStatus preStatus = mFrameRateState;
                    mFrameRateState = statisticsFrameRate();
                    Log.e("LowFrame", "onFrameRateStatusChanged mFrameState = " + mFrameRateState);
                    if (preStatus != mFrameRateState) {
                        Log.e("LowFrame", "onFrameRateStatusChanged");
                        if (mOnLowFrameRateListener != null) {
                            mOnLowFrameRateListener.onFrameRateStatusChanged(mDeviceId, mFrameRateState);
                        }
                    }
                    // Resetting after the decision makes each queued sample the packet count of
                    // one roughly one-second window.
                    tempCount = 0;
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    /**
     * 停止监听
     */
    public void stopMonitor() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        Log.e("LowFrame", "stopMonitor");
        mSubscription = null;
        setIsStarted(false);
    }

    private int tempCount = 0;

    /**
     * 统计接收到的视频码流数，请确保是每一包video数据
     *
     * @param devId
     */
    public synchronized void addFrame(String devId) {
        // Packets that arrive before the first tick or after stopMonitor are not counted.
        if (isStarted()) {
            tempCount++;
        }
    }

    /**
     * 统计正常帧率或低帧率，给出判断
     *
     * @return
     */
    private synchronized FrameRateStatus statisticsFrameRate() {
        //将当前值入队
        if (mRateRecordQueue != null) {
            mRateRecordQueue.offer(tempCount);
        }
        //缩减长度
        thinCacheQueue();
        // Starting from the current status gives hysteresis: counts strictly between the alert and
        // safe rates, and runs that are too short, leave the status unchanged. With alert 20, safe
        // 30 and run lengths of 3, samples 25, 18, 15, 12 leave the queue as 18, 15, 12, all at or
        // below 20, so NORMAL becomes LOW; going back needs three samples of 30 or more.
        FrameRateStatus status = mFrameRateState;
        if (tempCount <= mAlertLowFrameRate) {
            // With fewer samples than the run length, no change to LOW can happen yet.
            if (mRateRecordQueue.size() >= mAlertLastTime) {
                boolean hasChanged = true;
                // Walks the last mAlertLastTime samples from newest to oldest; a single sample
                // above the alert rate cancels the switch.
                for (int i = mRateRecordQueue.size() - 1; i > mRateRecordQueue.size() - 1 - mAlertLastTime; i--) {
                    Integer tempData = mRateRecordQueue.get(i);
                    if (tempData > mAlertLowFrameRate) {
                        hasChanged = false;
                        break;
                    }
                }
                if (hasChanged && mFrameRateState == FrameRateStatus.NORMAL) {
                    status = FrameRateStatus.LOW;
                }
            }
        } else if (tempCount >= mSafeNormalFrameRate) {
            if (mRateRecordQueue.size() >= mSafeLastTime) {
                boolean hasChanged = true;
                // Recovery check: the last mSafeLastTime samples must all be at or above the safe
                // rate.
                for (int i = mRateRecordQueue.size() - 1; i > mRateRecordQueue.size() - 1 - mSafeLastTime; i--) {
                    Integer tempData = mRateRecordQueue.get(i);
                    if (tempData < mSafeNormalFrameRate) {
                        hasChanged = false;
                        break;
                    }
                }
                if (hasChanged && mFrameRateState == FrameRateStatus.LOW) {
                    status = FrameRateStatus.NORMAL;
                }
            }
        }
        return status;
    }

    /**
     * 精简队列长度
     */
    private void thinCacheQueue() {
        // Keeping the longer run length gives both checks their full window; older samples are
        // dropped from the head.
        int max = Math.max(mAlertLastTime, mSafeLastTime);
        if(mRateRecordQueue!=null){
            while (mRateRecordQueue.size()>max){
                mRateRecordQueue.poll();
            }
        }
    }

    private void setIsStarted(boolean isStarted) {
        mIsStarted = isStarted;
    }

    private boolean isStarted() {
        return mIsStarted;
    }
}
