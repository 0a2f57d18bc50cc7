/*
 * Fieldless response paired with UserDeviceAddRequest through getRelateRequestClass, declaring no
 * fields of its own.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;

/**
 * @hide
 */
public class UserDeviceAddResponse extends BaseResponse {

    @Override
    public Class<UserDeviceAddRequest> getRelateRequestClass() {
        return UserDeviceAddRequest.class;
    }
}
