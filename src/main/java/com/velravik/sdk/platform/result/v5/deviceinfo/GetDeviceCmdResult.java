/*
 * Builds a map from device id to DeviceCmdInfo. As a side effect, it writes each entry's
 * product_config onto the matching Device held in DeviceCache. The map is created empty before the
 * body is read, so it is never null, and it is empty when the body is null. Because the cache
 * update runs inside the constructor, just building this result changes shared cached devices.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @hide
 */
public class GetDeviceCmdResult extends PlatformApiResult<GetDeviceCmdResponse> {
    Map<String, DeviceCmdInfo> deviceCmdInfos;


    public GetDeviceCmdResult(GetDeviceCmdResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceCmdResponse response) {
        deviceCmdInfos = new HashMap<>();
        List<GetDeviceCmdResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceCmdResponse.Body body : bodies) {
                DeviceCmdInfo cmdInfo = new DeviceCmdInfo();
                cmdInfo.setDeviceId(body.device_id);
                cmdInfo.setDeviceConfig(body.product_config);
                cmdInfo.setProductConfig(body.product_config);
                // The class code goes through ProductType.handleDeviceProductCodeArg, and the
                // product types it returns are stored on the info.
                cmdInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                // A device id repeated in the body replaces the earlier DeviceCmdInfo under that
                // key.
                deviceCmdInfos.put(body.device_id, cmdInfo);
                // Devices not present in the cache are skipped; only cached ones receive the new
                // product config.
                Device device = DeviceCache.getInstance().getDevice(body.device_id);
                if (device != null) device.setProductConfig(body.product_config);
            }
        }
    }

    public Map<String, DeviceCmdInfo> getDeviceCmdInfos() {
        return deviceCmdInfos;
    }
}
