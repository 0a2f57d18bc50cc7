/*
 * Response paired with GetDeviceConfigRequest. Its body lists one entry per device, pairing the
 * device id with the device configuration, which is kept as a single string of up to 2048
 * characters.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;

import java.util.List;

/**
 * 获取设备配置
 */
public class GetDeviceConfigResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetDeviceConfigRequest> getRelateRequestClass() {
        return GetDeviceConfigRequest.class;
    }

    public class Body{
        public String device_id;          //    String    必填    [32]    设备编号
        public String device_config;      //    String    必填    [0,2048]    设备配置
    }
}
