/*
 * Response without fields of its own that names UserDeviceEditRequest as its paired request class.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;

public class UserDeviceEditResponse extends BaseResponse {

    @Override
    public Class<UserDeviceEditRequest> getRelateRequestClass() {
        return UserDeviceEditRequest.class;
    }

}
