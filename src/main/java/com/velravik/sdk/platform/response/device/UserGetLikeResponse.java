/*
 * Response for UserGetLikeRequest whose body is a list of Body entries, each carrying only a
 * device_id.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;

import java.util.List;

/**
 * @hide
 */
public class UserGetLikeResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<UserGetLikeRequest> getRelateRequestClass() {
        return UserGetLikeRequest.class;
    }

    public class Body{
        public String device_id;
    }
}
