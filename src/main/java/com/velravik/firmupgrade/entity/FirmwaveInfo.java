/*
 * Describes one firmware image: its version, MD5, download address, local file path, change log,
 * forced-update flag and a firmware type. The class only stores these values; nothing here checks
 * the MD5 or downloads from romUrl.
 */
package com.velravik.firmupgrade.entity;

import java.io.Serializable;

/**
 * All fields are String, boolean or int, so default Java serialization covers every one of them
 * when the object is passed as Serializable.
 */
public class FirmwaveInfo implements Serializable {
    /**
     * 固件文件的本地路径
     */
    public String filePath;
    /**
     * 是否强制升级
     */
    public boolean forceUpdate;
    /**
     * 升级说明
     */
    public String romChangeLog;
    /**
     * 固件版本号
     */
    public String romVersion;
    /**
     * 固件MD5码
     */
    public String romMd5;
    /**
     * 固件下载地址
     */
    public String romUrl;

    public int fwType; // 固件的类型

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getRomChangeLog() {
        return romChangeLog;
    }

    public void setRomChangeLog(String romChangeLog) {
        this.romChangeLog = romChangeLog;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomMd5() {
        return romMd5;
    }

    public void setRomMd5(String romMd5) {
        this.romMd5 = romMd5;
    }

    public String getRomUrl() {
        return romUrl;
    }

    public void setRomUrl(String romUrl) {
        this.romUrl = romUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * filePath is set separately from romUrl; this class never fills one from the other.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFwType() {
        return fwType;
    }

    /**
     * Stores the argument into fwType as given, with no check on its range.
     */
    public void setFwType(int type) {
        this.fwType = type;
    }
}
