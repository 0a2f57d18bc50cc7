/*
 * Carries one Body record of device fields, including ids, names, address, online flag and channel
 * count, paired with UserDeviceDetailInfoRequest from the request.device package.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceDetailInfoRequest;

public class UserDeviceDetailInfoResponse extends BaseResponse {

    public Body body;

    /**
     * Non-static inner class, so an instance needs an enclosing response.
     */
    public class Body {
        public String class_code;
        public int channel_num;
        public String device_id;
        public String ipaddr;
        public String location;
        public String like_name;
        public String owner_like_name;
        public String owner_name;
        public int online;
        public String sn;
        public String sup_netset;
    }


    @Override
    public Class<UserDeviceDetailInfoRequest> getRelateRequestClass() {
        return UserDeviceDetailInfoRequest.class;
    }
}
