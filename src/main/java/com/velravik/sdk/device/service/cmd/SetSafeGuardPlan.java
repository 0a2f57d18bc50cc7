package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;

/**
 * @hide
 */
public class SetSafeGuardPlan extends BaseCmd<SetSafeGuardPlanRequest, BaseCmdResponse> {

    /**
     * Native call; the reply carries no data beyond the generic response, so only the int status
     * code matters.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, SetSafeGuardPlanRequest request, BaseCmdResponse response);

}
