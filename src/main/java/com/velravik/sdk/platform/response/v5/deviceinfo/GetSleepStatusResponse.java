/*
 * Response to the sleep status query, paired with GetSleepStatusRequest. Its body lists device ids
 * with an int online state, which is the only status field this body carries.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSleepStatusRequest;

import java.util.List;

/**
 * 获取设备休眠状态
 */
public class GetSleepStatusResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetSleepStatusRequest> getRelateRequestClass() {
        return GetSleepStatusRequest.class;
    }

    public class Body{
        public String      device_id;              //String		必填	[32]	设备ID
        public int online;              //INT         必填               设备的在线状态：0离线,1在线
    }
}
