package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;

/**
 * @hide
 */
public class SetFloodLightStatus extends BaseCmd<SetFloodLightRequest, BaseCmdResponse> {

    /**
     * Native call; the reply carries no data beyond the generic response, so only the int status
     * code matters.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetFloodLightRequest request, BaseCmdResponse response);

}
