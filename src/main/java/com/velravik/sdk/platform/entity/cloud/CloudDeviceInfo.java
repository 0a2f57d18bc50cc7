/*
 * Mutable bean describing one device channel for cloud storage: device type, picture URL, id,
 * channel number, alias, cloud product type and three flags. Each accessor reads or writes its
 * field directly with no checks or conversions. Unset references stay null, the channel stays 0
 * and the flags stay false, so callers must set every value they later read.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.CloudProductType;

public class CloudDeviceInfo {
    private DeviceType deviceType;
    private String picUrl;
    private String deviceId;
    private int channel;
    private String alias;
    private boolean isSupport;
    private boolean isOnline;
    private boolean isOpenCloudStorage;
    private CloudProductType cloudProductType;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public CloudProductType getCloudProductType() {
        return cloudProductType;
    }

    public void setCloudProductType(CloudProductType cloudProductType) {
        this.cloudProductType = cloudProductType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSupport() {
        return isSupport;
    }

    /**
     * The three flags use uneven setter names: setSupport, setIsOnline and setIsOpenCloudStorage.
     * Their getters are isSupport, isOnline and isOpenCloudStorage, so code that pairs accessors
     * by name must use these exact forms.
     */
    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOpenCloudStorage(boolean isOpenCloudStorage) {
        this.isOpenCloudStorage = isOpenCloudStorage;
    }

    public boolean isOpenCloudStorage() {
        return isOpenCloudStorage;
    }
}
