/*
 * Binds a native command to FlightStatusRequest and a dedicated FlightStatusResponse under
 * BaseCmd, unlike the other flight commands shown.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;

/**
 * @hide
 */
public class FlightStatus extends BaseCmd<FlightStatusRequest, FlightStatusResponse> {

    /**
     * Native; the caller creates the FlightStatusResponse and passes it in instead of a
     * BaseCmdResponse, then reads the int status.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, FlightStatusRequest request, FlightStatusResponse response);

}
