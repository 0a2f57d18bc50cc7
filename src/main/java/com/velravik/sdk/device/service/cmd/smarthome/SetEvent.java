/*
 * Ties the SetEvent command to native code through JNI, pairing a SetEventRequest with the generic
 * BaseCmdResponse rather than a command-specific response type.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetEventRequest;

/**
 * @hide
 */
public class SetEvent extends BaseCmd<SetEventRequest, BaseCmdResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetEventRequest request, BaseCmdResponse response);

}
