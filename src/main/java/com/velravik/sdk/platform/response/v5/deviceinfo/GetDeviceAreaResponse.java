/*
 * Response listing the area assigned to each device. Its paired request class,
 * GetDeviceAreaRequest, comes from the request.device package rather than request.v5.deviceinfo.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;

import java.util.List;

/**
 * 获取设备的区域
 */
public class GetDeviceAreaResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceAreaRequest> getRelateRequestClass() {
        return GetDeviceAreaRequest.class;
    }

    public class Body {
        public String device_id;                //设备id
        public String area_name;                //区域名
    }
}
