/*
 * Response with no fields of its own, tied to UserDeviceAddRequest through getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;

public class UserDeviceAddResponse extends BaseResponse {

    @Override
    public Class<UserDeviceAddRequest> getRelateRequestClass() {
        return UserDeviceAddRequest.class;
    }

}
