/*
 * Holds ROM status for a device and, in parallel, for its wifi side. Each side has a RomStatus,
 * current and new version strings and a creation time, plus there is one change-log string and a
 * separate wifiDeviceId. Fields are public, so code can write them directly without the setters,
 * and the setters add no checks.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;

public class DeviceRomState {
    public String deviceId;
    public RomStatus romStatus;
    /**
     * The wifi fields mirror romStatus, newRomVer, currentRomVer and createTime, and none is
     * derived from the main fields.
     */
    public RomStatus wifiromStatus;
    public String wifiDeviceId;
    public String newWifiRomVer;
    public String currentWifiRomVer;
    public String newRomVer;
    public String currentRomVer;
    /**
     * Both times default to 0 until set, and this code does not fix their unit.
     */
    public long createTime;
    public long wifiCreateTime;
    /**
     * There is only one change-log string, with no wifi counterpart.
     */
    public String changeLog;

    /**
     * The explicit no-argument constructor leaves every field at its default: null references and
     * 0 times.
     */
    public DeviceRomState() {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public RomStatus getRomStatus() {
        return romStatus;
    }

    public void setRomStatus(RomStatus romStatus) {
        this.romStatus = romStatus;
    }

    public String getNewRomVer() {
        return newRomVer;
    }

    public void setNewRomVer(String newRomVer) {
        this.newRomVer = newRomVer;
    }

    public String getCurrentRomVer() {
        return currentRomVer;
    }

    public void setCurrentRomVer(String currentRomVer) {
        this.currentRomVer = currentRomVer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getWifiDeviceId() {
        return wifiDeviceId;
    }

    public void setWifiDeviceId(String wifiDeviceId) {
        this.wifiDeviceId = wifiDeviceId;
    }

    public RomStatus getWifiromStatus() {
        return wifiromStatus;
    }

    public void setWifiromStatus(RomStatus wifiromStatus) {
        this.wifiromStatus = wifiromStatus;
    }

    public String getNewWifiRomVer() {
        return newWifiRomVer;
    }

    public void setNewWifiRomVer(String newWifiRomVer) {
        this.newWifiRomVer = newWifiRomVer;
    }

    public String getCurrentWifiRomVer() {
        return currentWifiRomVer;
    }

    public void setCurrentWifiRomVer(String currentWifiRomVer) {
        this.currentWifiRomVer = currentWifiRomVer;
    }

    public long getWifiCreateTime() {
        return wifiCreateTime;
    }

    public void setWifiCreateTime(long wifiCreateTime) {
        this.wifiCreateTime = wifiCreateTime;
    }
}
