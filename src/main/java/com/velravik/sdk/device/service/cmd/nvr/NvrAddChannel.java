/*
 * Command that binds NvrAddChannelRequest and NvrAddChannelResponse to BaseCmd; call is
 * implemented in native code, takes the device info, request and response, and returns an int.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;

/**
 * @hide
 */
public class NvrAddChannel extends BaseCmd<NvrAddChannelRequest, NvrAddChannelResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, NvrAddChannelRequest request, NvrAddChannelResponse response);

}
