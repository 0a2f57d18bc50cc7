/*
 * Notifies when camera recording starts for a uuid and channel, when it stops, and when audio data
 * arrives.
 */
package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

public interface OnRecordCmdCallback {

    //开启了摄像头录音
    void onStartRecord(String uuid,int channel);

    //暂停了摄像头录音
    void onStopRecord();

    void onAudioDataReceive(String cid,MsgType msgType,AvData data);
}
