package com.velravik.video.constant;

/**
 * 视频类别
 */

public enum Category {
    /**
     * 实时视频
     */
    LIVE_VIDEO,
    /**
     * 云视频
     */
    CLOUD_VIDEO,
    /**
     * 本地SD卡视频
     */
    SDCARD_VIDEO,
    /**
     * 转换
     */
    MP4_TRANS;
}
