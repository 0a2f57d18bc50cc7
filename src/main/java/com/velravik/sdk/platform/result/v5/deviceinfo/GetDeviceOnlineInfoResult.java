/*
 * Maps each body entry to a DeviceOnlineInfo carrying the device id and its online value, in body
 * order. The list exists before the body is read, so a missing body leaves getDeviceOnlineInfos
 * returning an empty list rather than null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class GetDeviceOnlineInfoResult extends PlatformApiResult<GetDeviceOnlineInfoResponse> {
    List<DeviceOnlineInfo> deviceOnlineInfos;

    public GetDeviceOnlineInfoResult(GetDeviceOnlineInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceOnlineInfoResponse response) {
        deviceOnlineInfos = new ArrayList<>();
        List<GetDeviceOnlineInfoResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceOnlineInfoResponse.Body body : bodies) {
                DeviceOnlineInfo onlineInfo = new DeviceOnlineInfo();
                onlineInfo.setDeviceId(body.device_id);
                // The raw online field is handed straight to setOnlineType with no conversion
                // here.
                onlineInfo.setOnlineType(body.online);
                deviceOnlineInfos.add(onlineInfo);
            }
        }
    }

    public List<DeviceOnlineInfo> getDeviceOnlineInfos() {
        return deviceOnlineInfos;
    }
}
