/*
 * Command that binds GetSecKeyRequest and GetSecKeyResponse to BaseCmd; its call is implemented in
 * native code, takes the device info and returns an int.
 */
package com.velravik.sdk.device.service.cmd.liyun;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;

/**
 * @hide
 */
public class GetSecKey extends BaseCmd<GetSecKeyRequest, GetSecKeyResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSecKeyRequest request, GetSecKeyResponse response);

}
