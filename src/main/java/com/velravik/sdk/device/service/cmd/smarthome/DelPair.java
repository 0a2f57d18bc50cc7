/*
 * Ties the DelPair command to native code through JNI; call takes a DelPairRequest and a generic
 * BaseCmdResponse, and its int result comes straight from native code.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DelPairRequest;

/**
 * @hide
 */
public class DelPair extends BaseCmd<DelPairRequest, BaseCmdResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, DelPairRequest request, BaseCmdResponse response);

}
