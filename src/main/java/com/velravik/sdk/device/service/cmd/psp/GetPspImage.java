/*
 * Command that binds GetPspImageRequest and GetPspImageResponse to BaseCmd; call is implemented in
 * native code, takes the device info, request and response, and returns an int.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.response.GetPspImageResponse;

/**
 * @hide
 */
public class GetPspImage extends BaseCmd<GetPspImageRequest, GetPspImageResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetPspImageRequest request, GetPspImageResponse response);

}
