package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.constant.MsgType;

/**
 * Passes raw panorama bytes to the caller, tagged with the device ID and the message type.
 */
public interface OnPanoramaDataCallback {

    /**
     * 数据来源回调,由开发者处理数据
     *
     * @param deviceId 设备ID
     * @param msgType  数据类型
     * @param data     数据
     */
    void onReceiver(String deviceId, MsgType msgType, byte[] data);
}
