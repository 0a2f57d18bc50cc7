/*
 * Holds one cloud recording: the device and channel it belongs to, its start time, its length and
 * its record type. Device id and channel have setters only, while start time, length and type can
 * be both set and read.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;

/**
 * A cloud recording of one device channel: start time and length in milliseconds.
 */
public class CloudRecord {
    private String deviceId;
    private int channel;
    private long startTime;
    /**
     * The recording ends at startTime + length; for example, start 1000 with length 5000 ends at
     * 6000.
     */
    private long length;
    private CloudRecordType type;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public CloudRecordType getType() {
        return type;
    }

    public void setType(CloudRecordType type) {
        this.type = type;
    }
}
