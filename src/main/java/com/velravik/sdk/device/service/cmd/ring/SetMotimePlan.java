/*
 * Ties the SetMotimePlan command to native code through JNI, pairing a SetMotimePlanRequest with
 * the generic BaseCmdResponse instead of a command-specific response type.
 */
package com.velravik.sdk.device.service.cmd.ring;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;

/**
 * @hide
 */
public class SetMotimePlan extends BaseCmd<SetMotimePlanRequest,BaseCmdResponse>{

    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetMotimePlanRequest request, BaseCmdResponse response);

}
