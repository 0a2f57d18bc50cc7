/*
 * Tags each data source with an int read through value(); no reverse lookup is defined here.
 */
package com.velravik.sdk.device.constant;

/**
 * 数据来源
 */
public enum MsgType {
    /** 音频数据 */
    audio_stream(0x20000000),
    /** 视频数据 */
    video_stream(0x40000000),
    /** 扩展数据 */
    extend_data(0x60000000),
    /** 抓拍图片 */
    pic_stream(0x80000000),
    /** Dana数据 */
    dana_data(0xA0000000),
    /** 其它数据类型 */
    unknown(-1)
    ;

    /**
     * The literals 0x80000000 and 0xA0000000 overflow into negative ints, so pic_stream and
     * dana_data compare below zero, like unknown at -1.
     */
    private final int intVal;

    private MsgType(int intVal) {
        this.intVal = intVal;
    }

    public int value() {
        return intVal;
    }
}
