package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

/**
 * 功能：搜索到设备的回调
 */
public interface OnLocalSearchCallback {
    /** 设备在线 */
    int DANA_ONLINE = 0;
    /** 设备离线 */
    int DANA_OFFLINE = 1;

    /**
     * 在搜索的过程中，会调用该方法，这个函数会返回局域中找到的设备信息
     *
     * @param status      返回当前搜索到的设备的状态
     * @param localDevice 局域网中，当前设备的信息
     */
    void onDeviceSearched(int status, LocalDevice localDevice);
}
