package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.FlightControlRequest;

/**
 * @hide
 */
public class FlightControl extends BaseCmd<FlightControlRequest, BaseCmdResponse> {

    /**
     * Native call; the reply carries no data beyond the generic response, so only the int status
     * code matters.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, FlightControlRequest request, BaseCmdResponse response);

}
