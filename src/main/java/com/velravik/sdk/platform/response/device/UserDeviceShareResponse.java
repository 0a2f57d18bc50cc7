/*
 * Fieldless response paired with UserDeviceShareRequest through getRelateRequestClass, declaring
 * no fields of its own.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;

/**
 * @hide
 */
public class UserDeviceShareResponse extends BaseResponse {

    @Override
    public Class<UserDeviceShareRequest> getRelateRequestClass() {
        return UserDeviceShareRequest.class;
    }
}
