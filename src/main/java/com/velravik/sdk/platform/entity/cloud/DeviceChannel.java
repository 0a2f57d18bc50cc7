/*
 * Pairs a device id with a channel number; both are set once in the constructor and can only be
 * read after that.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A channel of a device.
 */
public class DeviceChannel {
    private String deviceId;
    private int channel;

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }
}
