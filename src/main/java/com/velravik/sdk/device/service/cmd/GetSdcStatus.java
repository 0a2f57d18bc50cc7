/*
 * Declares a native command typed GetSdcStatusRequest to GetSdcStatusResponse for the device in
 * CmdDeviceInfo.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/**
 * @hide
 */
public class GetSdcStatus extends BaseCmd<GetSdcStatusRequest, GetSdcStatusResponse> {

    /**
     * Data comes back through the response argument, not the return value.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request, GetSdcStatusResponse response);

}
