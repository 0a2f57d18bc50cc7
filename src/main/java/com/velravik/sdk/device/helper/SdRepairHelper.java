/*
 * Keeps SD-card record playback going across breaks for one device channel at a time, through a
 * process-wide singleton. start records the session and converts its times to milliseconds.
 * handleData is then fed each frame's card timestamp, and it tracks the current playing position.
 * When two frames are more than two minutes apart, a message on the main-looper Handler runs
 * stopSdPlay one second later. stopSdPlay sends a stop-playback command, then replays from one
 * second past the last good position. stop clears the session and cancels any pending repair.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修复sd卡分段数据
 *
 */

public class SdRepairHelper {

    public static final String TAG = SdRepairHelper.class.getSimpleName();

    private static SdRepairHelper mInstance;

    private String mDevId = null;

    private int mChannel = -1;

    /**
     * Milliseconds; start multiplies its seconds argument by 1000.
     */
    private long mStartTime = -1;

    private long mTimeLength = -1;

    /**
     * -1 means no frame has arrived since start or the last repair, so the next frame sets the
     * baseline.
     */
    private long mNowPlayingTime = -1;

    /**
     * Card timestamp of the first frame in the current run; playing positions are offsets from it.
     */
    private long mFirstSdTimeStamp = -1;

    private long mPreSdTimeStamp = -1;

    /**
     * Set while a repair message is pending; the next frame clears it and cancels the message.
     */
    private boolean mReadyToRepair = false;

    private boolean mHasStarted = false;

    private CmdDeviceInfo mInfo = null;

    private Subscription mStopSubscription = null;

    private SdRepairHelper() {

    }

    /**
     * Message what 1 is the only message sent; it runs on the main thread, so the stop and replay
     * start from there.
     */
    private Handler mHanlder = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            stopSdPlay();
            return false;
        }
    });

    /**
     * Created lazily: only the first caller that still finds it null inside the class lock builds
     * the instance.
     */
    public static SdRepairHelper getInstance() {
        if (mInstance == null) {
            synchronized (SdRepairHelper.class) {
                if (mInstance == null) {
                    mInstance = new SdRepairHelper();
                }
            }
        }

        return mInstance;
    }

    /**
     * Times arrive in seconds and are stored in milliseconds; for example, startTime 1600 becomes
     * 1600000.
     */
    public void start(String devId, int channel, long startTime, long timeLength, CmdDeviceInfo info) {

        mDevId = devId;
        mChannel = channel;
        mStartTime = startTime * 1000;
        mTimeLength = timeLength * 1000;
        mInfo = info;

        mHasStarted = true;
    }

    public boolean isStarted(String devId) {
        // devId must not be null, since equals is called on it.
        if (devId.equals(mDevId)) {
            return mHasStarted;
        } else {
            return false;
        }
    }

    public void stop(String devId, int channel) {
        // Both the device and the channel must match; otherwise the call does nothing.
        if (devId.equals(mDevId) && channel == mChannel) {
            uninit();
            // Drops any pending repair and any stop command still in flight, so a stopped session
            // does not restart playback.
            mHanlder.removeMessages(1);
            if (mStopSubscription != null) {
                mStopSubscription.unsubscribe();
                mStopSubscription = null;
            }
            mHasStarted = false;
        }
    }

    public void handleData(String devId, long sdTimeStamp) {
        // A frame cancels the pending repair. mPreSdTimeStamp is not moved past a gap, so later
        // frames after it are still too far away and schedule the repair again; it fires only
        // after frames pause for a full second.
        if (mReadyToRepair) {
            mReadyToRepair = false;
            mHanlder.removeMessages(1);
        }

        if (mNowPlayingTime == -1) {
            mNowPlayingTime = mStartTime;
            mFirstSdTimeStamp = sdTimeStamp;
            mPreSdTimeStamp = sdTimeStamp;
        } else {
            // a jump of more than two minutes means the segment broke; restart playback after a second
            if (Math.abs(sdTimeStamp - mPreSdTimeStamp) > 2 * 60 * 1000) {
                mReadyToRepair = true;
                mHanlder.sendMessageDelayed(mHanlder.obtainMessage(1), 1000);
            } else {
                // Example: mStartTime 100000, first timestamp 5000, current 8000 gives a playing
                // position of 103000.
                mNowPlayingTime = mStartTime + (sdTimeStamp - mFirstSdTimeStamp);
                mPreSdTimeStamp = sdTimeStamp;
            }
        }
    }

    private void resetTime() {
        mFirstSdTimeStamp = -1;
        mPreSdTimeStamp = -1;
        mReadyToRepair = false;
        mNowPlayingTime = -1;
    }

    /**
     * The success and error paths do the same thing, so playback restarts even if the stop command
     * fails.
     */
    private void stopSdPlay() {
        StopPlayRecordRequest req = new StopPlayRecordRequest();
        req.setCh_no(mChannel);

        mStopSubscription = SdkManager.get().command().stopPlayRecord(mInfo, req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse stopPlayRecordResponse) {
                        // This must run before resetTime, which sets mNowPlayingTime to -1.
                        // Example: a position of 103000 gives mStartTime 104000 and a replay from
                        // second 104.
                        mStartTime = mNowPlayingTime + 1000;

                        // Clears the baseline so that the first frame of the new playback starts a
                        // fresh offset from the new mStartTime.
                        resetTime();

                        startSdPlay(mStartTime / 1000);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStartTime = mNowPlayingTime + 1000;

                        resetTime();

                        startSdPlay(mStartTime / 1000);

                    }
                });
    }

    /**
     * startTime is in seconds, matching what start accepts. The reply and any error are both
     * ignored.
     */
    private void startSdPlay(long startTime) {
        PlayRecordRequest req = new PlayRecordRequest();
        req.setCh_no(mChannel);
        req.setTime_stamp(startTime);

        SdkManager.get().command().playRecord(mInfo, req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse playRecordResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void uninit() {
        mDevId = null;
        mChannel = -1;
        mStartTime = -1;
        mTimeLength = -1;
        mNowPlayingTime = -1;
        mFirstSdTimeStamp = 1;
        mInfo = null;
    }
}
