/*
 * Pairs a Device with its SdRecord list, both set once in the constructor and read back through
 * the getters; the list is kept as passed, not copied.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * SD card recordings of one device.
 */
public class SdRecordDevice {
    private Device device;
    private List<SdRecord> sdRecords;

    public SdRecordDevice(Device device, List<SdRecord> sdRecords) {
        this.device = device;
        this.sdRecords = sdRecords;
    }

    public Device getDevice() {
        return device;
    }

    public List<SdRecord> getSdRecords() {
        return sdRecords;
    }
}
