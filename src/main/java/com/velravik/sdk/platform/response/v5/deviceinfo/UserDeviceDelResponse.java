/*
 * Without fields of its own, it returns UserDeviceDelRequest as the request class it is paired
 * with.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;

public class UserDeviceDelResponse extends BaseResponse {

    @Override
    public Class<UserDeviceDelRequest> getRelateRequestClass() {
        return UserDeviceDelRequest.class;
    }

}
