/*
 * Builds the UserDeviceDetailInfo request on V5BaseRequest, sending the given device id as the
 * body's single field.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取设备详细信息
 */
public class UserDeviceDetailInfoRequest extends V5BaseRequest {
    public UserDeviceDetailInfoRequest(int request_id, String device_id){
        super("UserDeviceDetailInfo", request_id);
        body.device_id = device_id;
    }

    Body body = new Body();

    class Body{
        String device_id;
    }

}
