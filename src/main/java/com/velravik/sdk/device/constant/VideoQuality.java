/*
 * Five video quality levels as plain int constants, rising in steps of 20 from QUALITY_0 = 20 to
 * QUALITY_4 = 100.
 */
package com.velravik.sdk.device.constant;

/**
 * Description : 视频质量常量
 */
public class VideoQuality {

    public static final int QUALITY_0 = 20;

    public static final int QUALITY_1 = 40;

    public static final int QUALITY_2 = 60;

    public static final int QUALITY_3 = 80;

    public static final int QUALITY_4 = 100;
}
