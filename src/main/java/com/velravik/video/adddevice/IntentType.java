package com.velravik.video.adddevice;

/**
 * 设备配网状态
 */
public enum IntentType {

    /**
     * 添加设备
     */
    ADD_DEVICE,

    /**
     * 配网
     */
    CONFIG_NET
}
