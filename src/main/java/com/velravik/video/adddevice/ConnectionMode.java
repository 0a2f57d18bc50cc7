package com.velravik.video.adddevice;

/**
 * 设备连接类型
 */
public enum ConnectionMode {

    /**
     * 无线连接
     */
    WIFI,

    /**
     * 有线连接
     */
    WIRE
}
