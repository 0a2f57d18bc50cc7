/*
 * Ties the GetModet command to native code: call has no Java body, and BaseCmd is fixed to a
 * GetModetRequest in and a GetModetResponse out.
 */
package com.velravik.sdk.device.service.cmd.ring;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;

/**
 * @hide
 */
public class GetModet extends BaseCmd<GetModetRequest, GetModetResponse>{

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetModetRequest request, GetModetResponse response);

}
