/*
 * Fetches an alarm thumbnail from a cloud recording addressed directly by a stored path and offset
 * when the base class found no cached bitmap. No cloud-service query is made. run splits the path
 * into bucket, host and object, builds a CloudRecordPlayInfo from them, starts playback and blocks
 * on a one-shot latch. Frames go to the inherited decode. SUCCESS, FAILED, a stream that is
 * neither H.264 nor H.265, or a playback failure stops playback and releases the latch, while GOON
 * keeps frames coming.
 */
package com.velravik.video.thumbnail.alarm;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;

import java.util.concurrent.CountDownLatch;

public class GetAlarmThumbTaskVer2 extends GetAlarmThumbTask{
    private static final String TAG = "GetAlarmThumbTaskVer2";
    /**
     * recordPath and offset come from Ver2Param; host, bucket and object are filled from
     * recordPath in run.
     */
    private final String recordPath;
    private final long offset;
    private String host, bucket, object;
    private CloudRecordPlayback mPlayback = new CloudRecordPlayback();
    private OnCloudRecordObtainFramesListener mOnCloudRecordObtainFramesListener;
    private CloudRecordPlayback.RawLiveVideoReceiver mRawLiveVideoReceiver;
    private CountDownLatch mCountDownLatch = new CountDownLatch(1);

    public GetAlarmThumbTaskVer2(Context context, String id, long priority, ThumbTaskProxy.Ver2Param ver2Param){
        super(context, id, priority);
        recordPath = ver2Param.recordPath;
        offset = ver2Param.offset;
    }

    @Override
    public void run() {
        super.run();
        if (!bitmapObtained){
            try{ // recordPath is split as bucket.host/object
                // Splits at the first dot and first slash: "abc.xyz/p/q" gives bucket "abc", host
                // "xyz", object "p/q". A path with no dot or no slash, or whose first slash comes
                // before its first dot, makes substring throw, which the catch below reports.
                int firstDotIndex = recordPath.indexOf(".");
                int firstSlashIndex = recordPath.indexOf("/");
                bucket = recordPath.substring(0, firstDotIndex);
                host = recordPath.substring(firstDotIndex + 1, firstSlashIndex);
                object = recordPath.substring(firstSlashIndex + 1);
                Log.e(TAG,
                         id + "\n" +
                        "host:" + host + "\n" +
                        "bucket:" + bucket + "\n" +
                        "object:" + object);
            }catch (Exception e){
                // A null recordPath also ends here, because indexOf throws on it.
                failed("failed to parse save_path:" + e.getMessage());
                return;
            }

            initCallback();
            // The play info is built locally from the parsed parts and the offset instead of being
            // looked up.
            CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
            cloudRecordPlayInfo.setBucket(bucket);
            cloudRecordPlayInfo.setHost(host);
            cloudRecordPlayInfo.setPath(object);
            cloudRecordPlayInfo.setOffset(offset);
            boolean isSuccess = mPlayback.playVideoToCatchPicByCloudRecordPlayInfo(
                    CloudRecordStorageType.FILE_STORAGE, cloudRecordPlayInfo, mRawLiveVideoReceiver, mOnCloudRecordObtainFramesListener);
            // After a failed start run does not wait on the latch, so it is not counted down here.
            if (!isSuccess){
                failed("播放视频失败");
                stopCloudRecord();
            }else{
                try {
                    // Keeps run's thread blocked until a receiver or listener callback stops
                    // playback and counts the latch down.
                    mCountDownLatch.await();
                } catch (InterruptedException e) {
                    failed(e.getMessage());
                    stopCloudRecord();
                }
            }
        }
    }

    private void initCallback(){
        mOnCloudRecordObtainFramesListener = new OnCloudRecordObtainFramesListener(){
            @Override
            public boolean onObtainFrameDatasCallback(String s, CloudPlayback.RecordFrameData frameData) {
                // Every frame-data callback is declined; decoding happens only in
                // mRawLiveVideoReceiver.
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
                // Any type other than H.264 or H.265 fails the task on its first frame.
                if (!(decodeType == Decoder.DECODE_TYPE_H264 || decodeType == Decoder.DECODE_TYPE_H265)){
                    failed("非H264码流：" + decodeType);
                    stopCloudRecord();
                    mCountDownLatch.countDown();
                }else{
                    int decodeRes = decode(decodeType, timeStamp, isKey, x264Data);
                    // SUCCESS and FAILED both stop playback and release run; GOON leaves playback
                    // running for the next frame.
                    if (decodeRes == SUCCESS){
                        stopCloudRecord();
                        mCountDownLatch.countDown();
                    }else if(decodeRes == FAILED){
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
