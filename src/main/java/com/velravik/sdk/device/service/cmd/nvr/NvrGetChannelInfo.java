/*
 * Command that binds NvrGetChannelInfoRequest and NvrGetChannelInfoResponse to BaseCmd; call is
 * implemented in native code, takes the device info, request and response, and returns an int.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;

/**
 * @hide
 */
public class NvrGetChannelInfo extends BaseCmd<NvrGetChannelInfoRequest, NvrGetChannelInfoResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrGetChannelInfoRequest request, NvrGetChannelInfoResponse response);

}
