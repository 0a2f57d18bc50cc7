/*
 * Ties the ListSensor command to native code through JNI; call passes device info, a
 * ListSensorRequest and a ListSensorResponse, returning the native int as is.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.response.ListSensorResponse;

/**
 * @hide
 */
public class ListSensor extends BaseCmd<ListSensorRequest, ListSensorResponse>{

    @Override
    public native int call(CmdDeviceInfo deviceInfo, ListSensorRequest request, ListSensorResponse response);

}
