/*
 * Response for the logout call, with no body fields; getRelateRequestClass pairs it with
 * UserLogoutRequest.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;

public class UserLogoutResponse extends BaseResponse {

    @Override
    public Class<UserLogoutRequest> getRelateRequestClass() {
        return UserLogoutRequest.class;
    }
}
