package com.velravik.sdk.device.callback;

/**
 * 功能：连接状态回调
 */
public interface OnConnectionStatusCallback {

    /** 连接发生了改变 */
    int DANAVIDEO_CONN_STATUS_REPLACE_REQ = 0;
    /** 连接发生了变化 */
    int DANAVIDEO_CONN_STATUS_REPLACE_SUC = 1;
    /** 请求重连 */
    int DANAVIDEO_CONN_STATUS_RECONN_REQ = 2;
    /** 重新连接成功 */
    int DANAVIDEO_CONN_STATUS_RECONN_SUC = 3;

    /**
     * 连接状态发生改变后的回调
     *
     * @param device_id 触发连接发生修改的设备的ID
     * @param status    连接的状态
     */
    int onChanged(String device_id, int status);
}
