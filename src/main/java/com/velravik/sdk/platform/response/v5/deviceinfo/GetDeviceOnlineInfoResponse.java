/*
 * Response to the online status query, paired with GetDeviceOnlineInfoRequest. Its body lists
 * device ids with an int online state, and callers match entries back to devices by device_id.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;

import java.util.List;

/**
 * 平台获取设备在线信息
 */
public class GetDeviceOnlineInfoResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceOnlineInfoRequest> getRelateRequestClass() {
        return GetDeviceOnlineInfoRequest.class;
    }
    public class Body{
        public String device_id;        //设备id
        public int online;              //设备的在线状态:0离线，1在线
    }
}
