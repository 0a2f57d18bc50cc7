/*
 * Mutable holder that pairs a device with its cloud-storage plan state, a used flag and the user's
 * cloud plan. DeviceCloudCache keys these objects by deviceId.
 */
package com.velravik.video.cloud.entity;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cloud.constant.CloudDetailState;

/**
 * 设备云存储信息
 */
public class DeviceCloudInfo {

    private Device device; // 设备信息
    /**
     * The key in DeviceCloudCache; it is set separately and not read from device.
     */
    private String deviceId; // 设备deviceId
    private CloudDetailState cloudState;
    /**
     * When DeviceCloudCache refreshes an existing entry, it sets this to true if the plan's use
     * type is USED.
     */
    private boolean isUsed;
    private UserCloudInfo cloudInfo;

    public void update(DeviceCloudInfo deviceCloudInfo) {

    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudDetailState cloudState) {
        this.cloudState = cloudState;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public UserCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(UserCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
