/*
 * Obtains a thumbnail by playing a cloud-stored clip and decoding frames from its stream. run()
 * normalizes and splits the record path, creates the callbacks, starts playback, and then blocks
 * its own thread on a one-count latch. The raw video receiver decodes frames of encode type 1 or 4
 * through the base decode; once a result of 0 or 1 arrives, it stops playback and releases the
 * latch. The failure listener and unsupported encode types also stop playback and release the
 * latch, after calling failed().
 */
package com.velravik.video.thumbnail.alarm;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.video.jni.CloudPlayback;

import java.util.concurrent.CountDownLatch;

/**
 * <p>
 * 获取顺序视频的某一帧画面作为缩略图
 */

public class GetAlarmThumbTaskVer4 extends GetAlarmThumbTask {
    private static final String TAG = "GetAlarmThumbTaskVer4";

    /*
     path:"<bucket>.<host>:8080/<object>"
     offset:16
    */
    private String recordPath;
    /**
     * Playback start offset taken from ThumbTaskProxy, which substitutes 16 when the record length
     * is 0.
     */
    private final long offset;
    /**
     * Set to null by stopCloudRecord(), so stop calls from run() and from several callbacks stop
     * playback only once.
     */
    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
    /**
     * Count of one: the first countDown() unblocks run(), and any later countDown() does nothing.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);
    private String host;
    private String bucket;
    private String object;

    public GetAlarmThumbTaskVer4(Context context, String taskId, long priority, ThumbTaskProxy.Ver4Param ver4Param) {
        super(context, taskId, priority);
        this.recordPath = ver4Param.recordPath;
        this.offset = ver4Param.offset;
    }

    @Override
    public void run() {
        super.run();
        if (!super.bitmapObtained) {
            try {
                // Removes every ":8080", so "b.h.com:8080/clips/v.mp4" becomes
                // "b.h.com/clips/v.mp4". That then splits into bucket "b", host "h.com" and object
                // "clips/v.mp4"; a missing dot or slash throws and fails the task.
                if (recordPath.contains(":8080")) {
                    recordPath = recordPath.replace(":8080", "");
                }
                int firstDot = recordPath.indexOf(".");
                int firstSlash = recordPath.indexOf("/");
                bucket = recordPath.substring(0, firstDot);
                host = recordPath.substring(firstDot + 1, firstSlash);
                object = recordPath.substring(firstSlash + 1);
                Log.e(TAG, id + "\nhost:" + host + "\nbucket:" + bucket + "\nobject:" + object);
            } catch (Exception e) {
                failed("failed to parse save_path:" + e.getMessage());
                return;
            }
            // Must come before the playback call, which receives the two callbacks created here.
            initCallback();
            CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
            cloudRecordPlayInfo.setBucket(bucket);
            cloudRecordPlayInfo.setHost(host);
            cloudRecordPlayInfo.setPath(object);
            cloudRecordPlayInfo.setOffset(offset);
            boolean ret = mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(
                    CloudRecordStorageType.FILE_STORAGE, cloudRecordPlayInfo,
                    mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener, false);
            // When playback does not start, no callback will release the latch, so the task fails
            // without waiting.
            if (!ret) {
                failed("播放视频失败");
                stopCloudRecord();
            } else {
                try {
                    // Blocks this task's thread until the receiver or the failure listener counts
                    // down.
                    mCountDownLatch.await();
                } catch (InterruptedException e) {
                    failed(e.getMessage());
                    stopCloudRecord();
                }
            }
        }

    }

    private void initCallback() {
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener() {
            @Override
            public boolean onObtainFrameDatasCallback(String s, CloudPlayback.RecordFrameData recordFrameData) {
                return false;
            }

            @Override
            public void onObtainFailed(String s) {
                failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
                stopCloudRecord();
                mCountDownLatch.countDown();
            }
        };
        mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int encodeType, long timeStamp, boolean isKeyFrame, byte[] data) {
                // Results other than 0 and 1 leave playback running, so the next received frame is
                // tried.
                if (encodeType == 1 || encodeType == 4) {
                    int result = decode(encodeType, timeStamp, isKeyFrame, data);
                    Log.e("dwj123", "decode result =  " + result + "; id = " + id);
                    if (result == 0) {
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                    } else if (result == 1) {
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                    }
                } else {
                    failed("非H264码流：" + encodeType);
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }

            }
        };
    }

    /**
     * The null check and reset make repeated calls harmless.
     */
    private void stopCloudRecord() {
        if (mPlayback != null) {
            mPlayback.stop();
            mPlayback = null;
        }
    }


}
