/*
 * Response for UserDeviceShareDelRequest; the body field and its empty Body class are
 * package-private, so neither is visible outside this package.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;

public class UserDeviceShareDelResponse extends BaseResponse {

    Body body;

    class Body {

    }

    @Override
    public Class<UserDeviceShareDelRequest> getRelateRequestClass() {
        return UserDeviceShareDelRequest.class;
    }
}
