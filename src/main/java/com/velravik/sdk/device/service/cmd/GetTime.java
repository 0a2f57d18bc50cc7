/*
 * Native BaseCmd pairing GetTimeRequest with GetTimeResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;

/**
 * @hide
 */
public class GetTime extends BaseCmd<GetTimeRequest, GetTimeResponse> {

    /**
     * Has no Java body; the returned int is the status code and the response is filled in place.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetTimeRequest request, GetTimeResponse response);

}
