/*
 * Exposes a native command that reads into a GetBatteryStatusResponse, given a
 * GetBatteryStatusRequest and the target CmdDeviceInfo.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;

/**
 * @hide
 */
public class GetBatteryStatus extends BaseCmd<GetBatteryStatusRequest, GetBatteryStatusResponse> {

    /**
     * The returned int is a status code; the response object passed in is changed in place.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetBatteryStatusRequest request, GetBatteryStatusResponse response);

}
