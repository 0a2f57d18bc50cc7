/*
 * Command that binds GetLayoutRequest and GetLayoutResponse to BaseCmd; call is implemented in
 * native code, takes the device info, request and response, and returns an int.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;

/**
 * @hide
 */
public class GetLayout extends BaseCmd<GetLayoutRequest, GetLayoutResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetLayoutRequest request, GetLayoutResponse response);

}
