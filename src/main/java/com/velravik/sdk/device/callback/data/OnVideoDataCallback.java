package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.OnBaseDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Delivers video frames. Implementations must override the onRecieve spelling.
 */
public interface OnVideoDataCallback extends OnBaseDataCallback {
    /**
     * Data stream callback.<br/>
     * 数据流回调。
     *
     * @param deviceId 设备ID
     * @param msgType  数据来源类型
     * @param avData   数据
     */
    void onRecieve(String deviceId, MsgType msgType, AvData avData);
}
