/*
 * Native command that takes no parameters of its own, so its request type is the plain
 * BaseCmdRequest; results go into a GetConnecitonInfoResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;

/**
 * @hide
 */
public class GetConnectionInfo extends BaseCmd<BaseCmdRequest, GetConnecitonInfoResponse> {

    /**
     * A bare BaseCmdRequest passes its checkNull, which returns false.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, BaseCmdRequest request, GetConnecitonInfoResponse response);

}
