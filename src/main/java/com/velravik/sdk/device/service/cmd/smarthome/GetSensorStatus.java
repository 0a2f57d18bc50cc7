/*
 * Ties the GetSensorStatus command to native code through JNI; call has no Java body and passes
 * device info, a GetSensorStatusRequest and a GetSensorStatusResponse to it.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;

/**
 * @hide
 */
public class GetSensorStatus extends BaseCmd<GetSensorStatusRequest, GetSensorStatusResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, GetSensorStatusRequest request, GetSensorStatusResponse response);

}
