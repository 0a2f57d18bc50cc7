/*
 * Integer firmware-kind codes stored in fwType: 0 for WIFI firmware, 1 for device ROM.
 */
package com.velravik.firmupgrade.constant;

public class FirmwaveType {
    /**
     * WIFI 固件
     */
    public static final int WIFI_FIRMWAVE = 0;
    /**
     * 设备rom固件
     */
    public static final int DEV_ROM_FIRMWAVE = 1;
}
