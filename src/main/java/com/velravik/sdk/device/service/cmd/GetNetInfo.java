/*
 * Binds a native call to BaseCmd with a GetNetInfoRequest in and a GetNetInfoResponse filled out.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;

/**
 * @hide
 */
public class GetNetInfo extends BaseCmd<GetNetInfoRequest, GetNetInfoResponse> {

    /**
     * Status comes back as the int; data comes back in the response.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetNetInfoRequest request, GetNetInfoResponse response);

}
