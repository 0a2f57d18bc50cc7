/*
 * Native BaseCmd whose call maps a GetDevStatusRequest to a filled GetDevStatusResponse for the
 * target device.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;

/**
 * @hide
 */
public class GetDevStatus extends BaseCmd<GetDevStatusRequest, GetDevStatusResponse> {

    /**
     * Native body; the response object is written to, not replaced.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetDevStatusRequest request, GetDevStatusResponse response);

}
