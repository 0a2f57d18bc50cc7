/*
 * Ties the SetEventLink command to native code; unlike SetEvent and the other setter commands
 * here, it is paired with a dedicated SetEventLinkResponse rather than BaseCmdResponse.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;

/**
 * @hide
 */
public class SetEventLink extends BaseCmd<SetEventLinkRequest, SetEventLinkResponse>{

    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetEventLinkRequest request, SetEventLinkResponse response);

}
