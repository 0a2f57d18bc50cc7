/*
 * Native BaseCmd typed GetColorRequest to GetColorResponse; its Java side holds no logic of its
 * own.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetColorRequest;
import com.velravik.sdk.device.service.response.GetColorResponse;

/**
 * @hide
 */
public class GetColor extends BaseCmd<GetColorRequest, GetColorResponse> {

    /**
     * Result fields arrive in the response passed in.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetColorRequest request, GetColorResponse response);

}
