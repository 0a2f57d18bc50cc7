/*
 * Ties the SetSensorName command to native code through JNI, pairing a SetSensorNameRequest with
 * the generic BaseCmdResponse rather than a command-specific response type.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;

/**
 * @hide
 */
public class SetSensorName extends BaseCmd<SetSensorNameRequest, BaseCmdResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetSensorNameRequest request, BaseCmdResponse response);

}
