/*
 * Groups a device id with its product types and two strings, productConfig and deviceConfig. Both
 * strings are held as plain text, and nothing here parses them.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class DeviceCmdInfo {
    private String deviceId;
    private List<ProductType> productTypes;
    /**
     * Both config strings are stored unparsed and stay null until set.
     */
    private String productConfig;
    private String deviceConfig;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public String getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(String productConfig) {
        this.productConfig = productConfig;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }
}
