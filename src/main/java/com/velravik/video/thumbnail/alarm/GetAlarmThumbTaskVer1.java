/*
 * Fetches an alarm thumbnail from a device's cloud recording, found by device id, channel and
 * timestamp, when the base class found none in the disk cache. run asks the cloud service for one
 * play-info record, starts playback of the first record with two callbacks, and waits inside the
 * subscribe callback on a one-shot latch. Each raw frame goes to the inherited decode. Any result
 * other than GOON, a stream that is neither H.264 nor H.265, or a playback failure stops playback
 * and releases the latch.
 */
package com.velravik.video.thumbnail.alarm;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.functions.Action1;

public class GetAlarmThumbTaskVer1 extends GetAlarmThumbTask{
    private static final String TAG = "GetAlarmThumbTaskVer1";

    /**
     * Copied from Ver1Param in the constructor and passed to the play-info query.
     */
    private final long timestamp;
    private final String deviceId;
    private final int chanNo;

    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
    /**
     * Count of one: the first countDown releases the waiting subscribe callback, and later calls
     * have no effect.
     */
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);

    public GetAlarmThumbTaskVer1(Context context, String id, long priority, ThumbTaskProxy.Ver1Param ver1Param) {
        super(context, id, priority);
        timestamp = ver1Param.timestamp;
        deviceId = ver1Param.deviceId;
        chanNo = ver1Param.chanNo;
        Log.e(TAG, id + "\n" +
                "timestamp:" + timestamp + "\n" +
                "deviceId:" + deviceId + "\n" +
                "chanNo:" + chanNo);
    }

    @Override
    public void run() {
        super.run();
        if (!bitmapObtained){
            initCallback();
            // One record is requested because only the first entry of the list is played.
            final int pageSize = 1;
            Velravik.get().getCloudService().getCloudRecordPlayInfo(pageSize, deviceId, chanNo, timestamp)
                    .subscribe(new Action1<GetCloudRecordPlayInfoResult>() {
                        @Override
                        public void call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                            List<CloudRecordPlayInfo> list = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList();
                            if (list != null && !list.isEmpty()){
                                // Playback delivers frames to mRawLiveVideoReceiver and failures
                                // to the listener, so initCallback must have run before this call.
                                boolean isSuccess = mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(
                                        CloudRecordStorageType.FILE_STORAGE, list.get(0), mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener);
                                if (!isSuccess){
                                    failed("播放视频失败");
                                    stopCloudRecord();
                                    mCountDownLatch.countDown();
                                }else{
                                    try {
                                        // Blocks this callback until a receiver or listener
                                        // callback stops playback and counts the latch down.
                                        mCountDownLatch.await();
                                    } catch (InterruptedException e) {
                                        failed(e.getMessage());
                                        stopCloudRecord();
                                    }
                                }
                            }else{
                                // A null or empty list is reported as a failure without starting
                                // playback.
                                failed("没有查到设备云录像记录信息");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Query errors are reported as failures; playback has not started, so
                            // nothing needs stopping.
                            failed("查询设备云录像记录信息失败:" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Builds the two callbacks passed to playback; each of them ends the task by stopping playback
     * and counting the latch down.
     */
    private void initCallback(){
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener(){
            @Override
            public boolean onObtainFrameDatasCallback(String s, CloudPlayback.RecordFrameData frameData) {
                return false;
            }

            @Override
            public void onObtainFailed(String s) {
                failed("OnCloudRecordObtainFramesListener#onObtainFailed()");
                stopCloudRecord();
                mCountDownLatch.countDown();
            }
        };

        mRawLiveVideoReceiver = new CloudRecordPlayback.RawLiveVideoReceiver(){
            @Override
            public void onReceive(int channelId, int decodeType, long timeStamp, boolean isKey, byte[] x264Data) {
                // Only H.264 and H.265 streams are decoded; any other type fails the task on its
                // first frame.
                if (!(decodeType == Decoder.DECODE_TYPE_H264 || decodeType == Decoder.DECODE_TYPE_H265)){
                    failed("非H264码流：" + decodeType);
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }else{
                    int decodeRes = decode(decodeType, timeStamp, isKey, x264Data);
                    // SUCCESS and FAILED both end playback and release the waiting callback; GOON
                    // keeps playback running so the next frame arrives.
                    if (decodeRes != GetAlarmThumbTask.GOON){
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                    }
                }
            }
        };
    }

    /**
     * Nulling mPlayback turns calls after the first stop into no-ops, since several callbacks may
     * each call this.
     */
    private void stopCloudRecord(){
        if (mPlayback != null){
            mPlayback.stop();
            mPlayback = null;
        }
    }

}
