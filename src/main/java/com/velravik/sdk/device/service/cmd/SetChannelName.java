package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;

/**
 * @hide
 */
public class SetChannelName extends BaseCmd<SetChannelNameRequest, BaseCmdResponse> {

    /**
     * Native call; the reply carries no data beyond the generic response, so only the int status
     * code matters.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetChannelNameRequest request, BaseCmdResponse response);

}
