package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.callback.OnBaseDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Delivers extended data as raw bytes. Implementations must override the onRecieve spelling.
 */
public interface OnExtendDataCallback extends OnBaseDataCallback{
    /**
     * 数据流回调
     *
     * @param deviceId 设备ID
     * @param msgType  数据类型
     * @param data     数据
     */
    void onRecieve(String deviceId, MsgType msgType, byte[] data);
}
