package com.velravik.sdk.cloud.player;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 从云录像中获取视频帧的工具类
 */

public class CloudRecordObtainFramesUtil {

    /**
     *
     * @param requestId 请求ID
     * @param cloudType 云存储类型
     * @param deviceId 设备id
     * @param channel 通道号
     * @param pushMsg 推送消息
     * @param callback 视频流处理回调。
     * @return null or {@link CloudRecordPlayback}
     */
    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(final String requestId, CloudRecordStorageType cloudType, final String deviceId, final int channel, final PushMsg pushMsg, final OnCloudRecordObtainFramesListener callback) {
        // A null return means nothing was started and no failure callback fires; requestId is not
        // checked.
        if (cloudType == null || deviceId == null || callback == null || cloudType == null || pushMsg == null) {
            return null;
        }

        final CloudRecordPlayback cloudRecordPlayback = new CloudRecordPlayback();
        // The receiver captures this alias so it can stop the same playback that feeds it frames.
        final CloudRecordPlayback playback = cloudRecordPlayback;
        CloudRecordPlayback.RawLiveVideoReceiver recvVideo = new CloudRecordPlayback.RawLiveVideoReceiver() {

            @Override
            public void onReceive(int ch, int format, long timeStamp, boolean isKeyFrame, byte[] frameData) {
                // frameData must be non-null, since its length is read before anything else.
                LogUtil.d("cloudTest", "onReceive format  = " + format + "; data length = " + frameData.length);
                if(callback != null){
                    CloudPlayback.RecordFrameData recordFrameData = new CloudPlayback.RecordFrameData();
                    recordFrameData.channel = ch;
                    recordFrameData.format = format;
                    recordFrameData.timeStamp = timeStamp;
                    recordFrameData.isKeyFrame = isKeyFrame;
                    recordFrameData.data = frameData;
                    boolean isObtainEnd = callback.onObtainFrameDatasCallback(requestId, recordFrameData);
                    // A true return from the listener ends capture by stopping the playback.
                    if(isObtainEnd){
                        if(playback != null){
                            playback.stop();
                        }
                    }
                }
            }
        };

        // The cut always removes the first eight characters, so the scheme is expected at the
        // start of the path; the caller's PushMsg is changed in place.
        if (pushMsg.getRecordPath().contains("https://")) {
            pushMsg.setRecordPath(pushMsg.getRecordPath().substring("https://".length(), pushMsg.getRecordPath().length()));
        }

        // A message not linked to a record is resolved by device, channel and creation time; a
        // linked one is played from the message itself.
        if(!CloudRecordPlayback.isMsgLinkToRecord(pushMsg)){
            fileStorageRecordPlay(cloudRecordPlayback, requestId, deviceId, channel, pushMsg.getCreateTime(), callback, recvVideo);
        } else {
            streamStorageRecordPlay(cloudRecordPlayback, requestId, cloudType, pushMsg, callback, recvVideo);
        }
        return cloudRecordPlayback;
    }

    private void fileStorageRecordPlay(final CloudRecordPlayback cloudRecordPlayback,
                                       final String requestId, final String deviceId, final int channel, final long playTime,
                                       final OnCloudRecordObtainFramesListener callback,
                                       final CloudRecordPlayback.RawLiveVideoReceiver recvVideo) {
        // Both the success and the error handler continue to the play-info request, so a failed
        // server lookup does not abort capture and the returned servers are not read here.
        Velravik.get().getCloudService().getDeviceServers(0, Arrays.asList(deviceId))
                .subscribe(
                        new Action1<GetDeviceServersResult>() {
                            @Override
                            public void call(GetDeviceServersResult getDeviceServersResult) {
                                requestCloudRecordInfo(cloudRecordPlayback, requestId, deviceId, channel, playTime,
                                        callback, recvVideo);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                requestCloudRecordInfo(cloudRecordPlayback, requestId, deviceId, channel, playTime,
                                        callback, recvVideo);
                            }
                        }
                );
    }

    private void requestCloudRecordInfo(final CloudRecordPlayback cloudRecordPlayback,
                                        final String requestId, String deviceId, int channel, long playTime,
                                        final OnCloudRecordObtainFramesListener callback,
                                        final CloudRecordPlayback.RawLiveVideoReceiver recvVideo) {
        Velravik.get().getCloudService().getCloudRecordPlayInfo(1, deviceId, channel, playTime)
                .subscribe(
                        new Action1<GetCloudRecordPlayInfoResult>() {
                            @Override
                            public void call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                                List<CloudRecordPlayInfo> playInfoList = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList();
                                if (playInfoList != null && !playInfoList.isEmpty()) {
                                    // Only the first play-info entry is used, and it is always
                                    // played as file storage whatever type the caller passed.
                                    boolean ret = cloudRecordPlayback.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, playInfoList.get(0), recvVideo, callback);
                                    // A false return means playback could not start, reported as a
                                    // failure.
                                    if(!ret && callback != null) {
                                        callback.onObtainFailed(requestId);
                                    }
                                } else {
                                    // A null or empty play-info list counts as a failure.
                                    if(callback != null) {
                                        callback.onObtainFailed(requestId);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if(callback != null) {
                                    callback.onObtainFailed(requestId);
                                }
                            }
                        }
                );
    }


    private void streamStorageRecordPlay(final CloudRecordPlayback cloudRecordPlayback, final String requestId,
                                         final CloudRecordStorageType cloudType, final PushMsg pushMsg,
                                         final OnCloudRecordObtainFramesListener callback,
                                         final CloudRecordPlayback.RawLiveVideoReceiver recvVideo) {
        // Unlike the file path, this starts synchronously, so a failure is reported before the
        // public method returns.
        boolean ret = cloudRecordPlayback.playVideoToCatchPicByPushMsg(cloudType, pushMsg, recvVideo, callback);
        if(!ret && callback != null) {
            callback.onObtainFailed(requestId);
        }
    }
}
