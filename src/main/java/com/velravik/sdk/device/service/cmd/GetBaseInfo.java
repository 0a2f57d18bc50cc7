/*
 * Ties a native implementation to BaseCmd, typed so a GetBaseInfoRequest goes in and a
 * GetBaseInfoResponse is filled.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

/**
 * @hide
 */
public class GetBaseInfo extends BaseCmd<GetBaseInfoRequest, GetBaseInfoResponse> {

    /**
     * The body lives in native code, which must be loaded before the first call or an
     * UnsatisfiedLinkError is thrown.
     */
    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request, GetBaseInfoResponse response);

}
