/*
 * Command that binds GetPSPRequest and GetPSPResponse to BaseCmd; call is implemented in native
 * code, takes the device info, request and response, and returns an int.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;

/**
 * @hide
 */
public class GetPSP extends BaseCmd<GetPSPRequest, GetPSPResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetPSPRequest request, GetPSPResponse response);

}
