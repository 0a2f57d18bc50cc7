/*
 * Groups one device with its cloud clip play infos; the constructor leaves the id at 0 until setId
 * is called.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Cloud clips of one device; the id is the start time the clips were asked for.
 */
public class CloudRecordDevice {
    private Device device;
    private List<CloudRecordPlayInfo> cloudRecordPlayInfos;
    private long id;

    public CloudRecordDevice(Device device, List<CloudRecordPlayInfo> cloudRecordPlayInfos) {
        this.device = device;
        // The caller's list is kept as given, so later changes to it show through
        // getCloudRecordPlayInfos.
        this.cloudRecordPlayInfos = cloudRecordPlayInfos;
    }

    public Device getDevice() {
        return device;
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfos() {
        return cloudRecordPlayInfos;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
