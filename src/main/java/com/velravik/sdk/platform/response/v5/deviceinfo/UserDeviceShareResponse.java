/*
 * Body is a list of records, each pairing a device_id with its own ret_code and ret_msg, and
 * UserDeviceShareRequest is returned as the paired request class.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;

import java.util.List;

public class UserDeviceShareResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public int ret_code;
        public String ret_msg;
    }

    @Override
    public Class<UserDeviceShareRequest> getRelateRequestClass() {
        return UserDeviceShareRequest.class;
    }
}
