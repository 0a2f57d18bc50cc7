/*
 * Converts an online info response into DeviceOnlineInfo entries, each pairing a device id with
 * its online value.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceOnlineInfoResult extends PlatformApiResult<GetDeviceOnlineInfoResponse> {

    /**
     * The list is public and created at construction, so it is empty rather than null when nothing
     * was parsed. createBy appends to it, so entries from each call accumulate.
     */
    public List<DeviceOnlineInfo> deviceOnlineInfos = new ArrayList<>();

    public GetDeviceOnlineInfoResult(GetDeviceOnlineInfoResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(GetDeviceOnlineInfoResponse baseResponse) {
        // A null response leaves the list as it was.
        if (baseResponse != null) {
            List<GetDeviceOnlineInfoResponse.GetDeviceOnlineInfo> bodys = baseResponse.body;
            if (!bodys.isEmpty()) {
                for (GetDeviceOnlineInfoResponse.GetDeviceOnlineInfo body : bodys) {
                    DeviceOnlineInfo deviceOnlineInfo = new DeviceOnlineInfo();
                    deviceOnlineInfo.setDeviceId(body.device_id);
                    // The response's online field is stored as the onlineType, as received.
                    deviceOnlineInfo.setOnlineType(body.online);
                    deviceOnlineInfos.add(deviceOnlineInfo);
                }
            }
        }
    }

}
