/*
 * Response paired with GetDeviceWifiPassRequest. Its body lists one entry per device, giving the
 * SSID and the password of the wireless network the device connects to, both as plain strings of
 * up to 64 characters.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;

import java.util.List;

/**
 * 设备接口：获取设备连接的WIFI密码
 */
public class GetDeviceWifiPassResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceWifiPassRequest> getRelateRequestClass() {
        return GetDeviceWifiPassRequest.class;
    }

    public class Body{
        public String device_id;            //    String    必填    [32]    设备编号
        public String wifi_name;            //    String    必填    [0,64]    无线网络SSID
        public String wifi_pass;            //    String    必填    [0,64]    无线网络密码
    }

}
