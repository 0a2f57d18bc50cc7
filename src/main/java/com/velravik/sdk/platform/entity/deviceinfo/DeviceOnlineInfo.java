/*
 * Pairs a device id with an online type held as a raw int, unlike the OnlineType type in
 * DeviceAddedOnlineInfoV3; it is 0 until set.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceOnlineInfo {
    private String deviceId;
    private int onlineType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

}
