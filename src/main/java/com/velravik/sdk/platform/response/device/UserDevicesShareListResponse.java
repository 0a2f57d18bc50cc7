/*
 * Response for UserDevicesShareListRequest whose body lists Body entries, each pairing a device_id
 * with a list of share_users strings.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;

import java.util.List;

/**
 * @hide
 */
public class UserDevicesShareListResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<UserDevicesShareListRequest> getRelateRequestClass() {
        return UserDevicesShareListRequest.class;
    }

    public class Body {
        public String device_id;
        public List<String> share_users;
    }
}
