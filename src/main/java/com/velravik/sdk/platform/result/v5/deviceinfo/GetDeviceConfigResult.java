/*
 * Copies each body entry's device id and device config string into a plain DeviceConfig holder,
 * keeping body order. The list is created before the body is checked, so getDeviceConfigs returns
 * an empty list rather than null when the body is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class GetDeviceConfigResult extends PlatformApiResult<GetDeviceConfigResponse> {
    List<DeviceConfig> deviceConfigs;

    public GetDeviceConfigResult(GetDeviceConfigResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceConfigResponse response) {
        deviceConfigs = new ArrayList<>();
        List<GetDeviceConfigResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceConfigResponse.Body body : bodies) {
                DeviceConfig config = new DeviceConfig();
                config.device_id = body.device_id;
                config.device_config = body.device_config;
                deviceConfigs.add(config);
            }
        }
    }

    public List<DeviceConfig> getDeviceConfigs() {
        return deviceConfigs;
    }

    /**
     * Its two fields are package-private and have no accessors, so only classes in this package
     * can read them.
     */
    public static class DeviceConfig {
        String device_id;
        String device_config;
    }
}
