/*
 * Response for setting a user's signature; it has no fields and only reports UserSetSignRequest as
 * its related request class.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;

public class UserSetSignResponse extends BaseResponse {
    @Override
    public Class<UserSetSignRequest> getRelateRequestClass() {
        return UserSetSignRequest.class;
    }
}
