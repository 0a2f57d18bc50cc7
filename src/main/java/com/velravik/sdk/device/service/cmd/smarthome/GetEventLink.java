/*
 * Ties the GetEventLink command to native code; the GetEventLinkRequest names one link by
 * eventlink_id, and results go into a dedicated GetEventLinkResponse.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;

/**
 * @hide
 */
public class GetEventLink extends BaseCmd<GetEventLinkRequest, GetEventLinkResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetEventLinkRequest request, GetEventLinkResponse response);

}
