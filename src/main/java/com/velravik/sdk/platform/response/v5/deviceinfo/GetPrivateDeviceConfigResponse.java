/*
 * Response paired with GetPrivateDeviceConfigRequest. Its body lists each device's id with its
 * private configuration string, a class separate from the device configuration returned by
 * GetDeviceConfigResponse.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;

import java.util.List;

/**
 * 设备接口: 查询设备的私有配置
 */
public class GetPrivateDeviceConfigResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetPrivateDeviceConfigRequest> getRelateRequestClass() {
        return GetPrivateDeviceConfigRequest.class;
    }

    public class Body {
        public String     device_id;                //  String    必填    [32]    设备ID
        public String     device_config;              // String    必填    [0,1024]    设备私有配置
    }
}
