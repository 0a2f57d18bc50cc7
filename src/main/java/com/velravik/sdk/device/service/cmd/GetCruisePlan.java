/*
 * Native command linking GetCruisePlanRequest to GetCruisePlanResponse for the device given in
 * CmdDeviceInfo.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;

/**
 * @hide
 */
public class GetCruisePlan extends BaseCmd<GetCruisePlanRequest, GetCruisePlanResponse> {

    /**
     * No Java body; a missing native library makes this throw UnsatisfiedLinkError when called.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request, GetCruisePlanResponse response);

}
