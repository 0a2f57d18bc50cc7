/*
 * Native command typed GetOsdRequest in and GetOsdResponse out.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.response.GetOsdResponse;

/**
 * @hide
 */
public class GetOsd extends BaseCmd<GetOsdRequest, GetOsdResponse> {

    /**
     * Returns the status code; the reply fields are set on the response argument.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetOsdRequest request, GetOsdResponse response);

}
