/*
 * Ties a device id to its feature list. Both fields have setters only, and the list is kept as the
 * same object that was passed in.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.Feature;
import java.util.List;

/**
 * The features of one device.
 */
public class DeviceFeatureInfo {
    private String deviceId;
    private List<Feature> features;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}
