/*
 * Response for UserDevShareWithPwdRequest whose only data is a package-private field of an empty
 * Body type, readable only inside this package.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;

public class UserDevShareWithPwdResponse extends BaseResponse {

    Body body;

    public class Body {
    }

    @Override
    public Class<UserDevShareWithPwdRequest> getRelateRequestClass() {
        return UserDevShareWithPwdRequest.class;
    }
}
