package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.OnBaseDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Delivers audio frames. The method name is spelled onRecieve, and implementations must use that
 * exact spelling.
 */
public interface OnAudioDataCallback extends OnBaseDataCallback {
    /**
     * Data stream callback.<br/>
     * 数据流回调。
     *
     * @param deviceId 设备ID
     * @param msgType  接收数据类型
     * @param avData   数据
     */
    void onRecieve(String deviceId, MsgType msgType, AvData avData);
}
