/*
 * Serializable record of a device channel and its cloud state. The id and channel come from a
 * constructor, and their setters are protected, so only subclasses and same-package code can
 * change them. The state has a public setter.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

import java.io.Serializable;

public class CloudStateInfo implements Serializable {
    protected String deviceId;
    protected int channel;
    protected CloudState state;

    /**
     * Leaves state null, so getCloudState returns null until setCloudState runs.
     */
    public CloudStateInfo(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public CloudStateInfo(String deviceId, int channel, CloudState state) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.state = state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public CloudState getCloudState() {
        return state;
    }

    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    protected void setChannel(int channel) {
        this.channel = channel;
    }


    public void setCloudState(CloudState state) {
        this.state = state;
    }
}
