/*
 * Holds the result of a ROM update check for one device: whether an update exists, the newest and
 * current ROM version strings, a change log, a download URL and the file's MD5 text. Each field is
 * a plain protected slot that its accessor sets and reads, with no checks and no derived values.
 */
package com.velravik.sdk.platform.entity.romupdate;

import java.io.Serializable;

public class RomCheckInfo implements Serializable {
    protected String deviceId;
    /**
     * Keeps whatever value it was given; nothing here compares newestRomVersion with
     * currentRomVersion to work it out.
     */
    protected boolean hasUpdate;
    protected String newestRomVersion;
    protected String currentRomVersion;
    protected long createTime;
    protected String changeLog;
    protected String downUrl;
    protected String fileMd5;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getNewestRomVersion() {
        return newestRomVersion;
    }

    public void setNewestRomVersion(String romVersion) {
        this.newestRomVersion = romVersion;
    }

    public void setCurrentRomVersion(String currentRomVersion) {
        this.currentRomVersion = currentRomVersion;
    }

    public String getCurrentRomVersion() {
        return currentRomVersion;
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

    /**
     * Writes the downUrl field, which getDownloadUrl reads back; the accessor names differ from
     * the field name.
     */
    public void setDownloadUrl(String url) {
        downUrl = url;
    }

    public String getDownloadUrl() {
        return downUrl;
    }

    /**
     * Stored as text only; no hashing or comparison against a downloaded file happens in this
     * class.
     */
    public void setFileMd5(String md5) {
        fileMd5 = md5;
    }

    public String getFileMd5() {
        return fileMd5;
    }
}
