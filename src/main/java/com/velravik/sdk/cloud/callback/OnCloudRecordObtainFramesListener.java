package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

/**
 * 获取视频数据帧回调
 */
public interface OnCloudRecordObtainFramesListener {
    /**
     * 会持续回调多次
     *
     * @param identify 该云录像在回调过程中是唯一的，除非改变云录像
     * @param frames 数据
     *  @return 是否消费这一帧数据
     */
    boolean onObtainFrameDatasCallback(String identify, CloudPlayback.RecordFrameData frames);
    /**
     * 获取云录像数据出错
     *
     */
    void onObtainFailed(String msg);
}
