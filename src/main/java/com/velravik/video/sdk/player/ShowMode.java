package com.velravik.video.sdk.player;

/**
 * 显示视图的模式
 */
public enum ShowMode {
    /**
     * 正常模式
     */
    NORMAL,
    /**
     * 鱼眼模式
     */
    @SuppressWarnings("unused")
    FISHEYE,

    /**
     * 鱼眼模式 --> Eapil算法
     */
    BRINOVIO_FISHEYE
}
