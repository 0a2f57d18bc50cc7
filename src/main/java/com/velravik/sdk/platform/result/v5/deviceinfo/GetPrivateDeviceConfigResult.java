/*
 * Reads the private device config response the same way GetDeviceConfigResult reads its own
 * response: each body entry's device id and config string become a DeviceConfig, in body order.
 * The list is created before the body is read, so getDeviceConfigs returns an empty list, not
 * null, when the body is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class GetPrivateDeviceConfigResult extends PlatformApiResult<GetPrivateDeviceConfigResponse> {
    List<DeviceConfig> deviceConfigs;

    public GetPrivateDeviceConfigResult(GetPrivateDeviceConfigResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPrivateDeviceConfigResponse response) {
        deviceConfigs = new ArrayList<>();
        List<GetPrivateDeviceConfigResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetPrivateDeviceConfigResponse.Body body : bodies) {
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
     * This nested class is a separate type from GetDeviceConfigResult.DeviceConfig, so values of
     * the two are not interchangeable. Its fields are package-private with no accessors.
     */
    public static class DeviceConfig {
        String device_id;
        String device_config;
    }
}
