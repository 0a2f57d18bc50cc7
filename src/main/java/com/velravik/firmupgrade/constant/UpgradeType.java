/*
 * Integer upgrade-route codes stored as gradeType; only route 3 reads back local file details.
 */
package com.velravik.firmupgrade.constant;

public class UpgradeType {
    public static final int IOT_PT_TO_DEV = 1;   //IOT平台到设备的升级
    public static final int VIDEO_DEV_PT_TO_DEV = 2;   //视频设备经平台升级到设备的升级
    public static final int VIDEO_DEV_PHONE_TO_DEV = 3;   //视频设备经手机升级到设备的升级
}
