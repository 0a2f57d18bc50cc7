package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetChanRequest;

/**
 * @hide
 */
public class SetChan extends BaseCmd<SetChanRequest, BaseCmdResponse> {

    /**
     * Native call; the reply carries no data beyond the generic response, so only the int status
     * code matters.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetChanRequest request, BaseCmdResponse response);

}
