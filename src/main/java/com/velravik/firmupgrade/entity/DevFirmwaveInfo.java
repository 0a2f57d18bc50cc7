/*
 * Holds what is known about one device's firmware: its id, an upgrade type, the firmware it runs
 * now, the newest firmware available and whether an upgrade is needed. The fields are public and
 * also have plain getters and setters, so both routes read and write the same values.
 */
package com.velravik.firmupgrade.entity;

/**
 * 设备固件信息实体类
 */

public class DevFirmwaveInfo {

    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 升级类型
     */
    public int upgradeType;
    /**
     * 设备当前固件信息
     */
    public FirmwaveInfo currentFirmwaveInfo;
    /**
     * 设备最新版本固件信息
     */
    public FirmwaveInfo newestFirmwaveInfo;
    /**
     * 是否需要升级
     */
    public boolean needUpgrade;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public FirmwaveInfo getCurrentFirmwaveInfo() {
        return currentFirmwaveInfo;
    }

    public void setCurrentFirmwaveInfo(FirmwaveInfo currentFirmwaveInfo) {
        this.currentFirmwaveInfo = currentFirmwaveInfo;
    }

    public FirmwaveInfo getNewestFirmwaveInfo() {
        return newestFirmwaveInfo;
    }

    public void setNewestFirmwaveInfo(FirmwaveInfo newestFirmwaveInfo) {
        this.newestFirmwaveInfo = newestFirmwaveInfo;
    }

    /**
     * needUpgrade holds whatever was set; nothing here derives it by comparing the current and
     * newest firmware.
     */
    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }
}
