/*
 * Ties the DelEventLink command to native code; its DelEventLinkRequest carries one eventlink_id,
 * and the outcome goes into the generic BaseCmdResponse.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DelEventLinkRequest;

/**
 * @hide
 */
public class DelEventLink extends BaseCmd<DelEventLinkRequest, BaseCmdResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, DelEventLinkRequest request, BaseCmdResponse response);

}
