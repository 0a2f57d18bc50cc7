/*
 * Ties the MakePair command to native code through JNI, pairing a MakePairRequest with the generic
 * BaseCmdResponse rather than a command-specific response type.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.MakePairRequest;

/**
 * @hide
 */
public class MakePair extends BaseCmd<MakePairRequest, BaseCmdResponse>{

    @Override
    public native int call(CmdDeviceInfo deviceInfo, MakePairRequest request, BaseCmdResponse response);

}
