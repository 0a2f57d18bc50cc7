/*
 * Holds the UserDeviceShare reply as a list whose entries each give a device_id, a ret_code and a
 * ret_msg, which UserDeviceShareResult turns into outcomes.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDeviceShareResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<UserDeviceShareRequest> getRelateRequestClass() {
        return UserDeviceShareRequest.class;
    }

    public class Body {
        public int ret_code;
        public String ret_msg;
        public String device_id;
    }
}
