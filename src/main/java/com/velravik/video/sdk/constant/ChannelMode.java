package com.velravik.video.sdk.constant;

/**
 * 设备通道显示模式
 */
public enum ChannelMode {
    /**
     * 单通道模式
     */
    SINGLE,
    /**
     * 四通道模式
     */
    FOUR_SPLIT
}
