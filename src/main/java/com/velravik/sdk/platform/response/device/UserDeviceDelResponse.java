/*
 * Fieldless BaseResponse subclass marked @hide; it adds no data of its own.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * @hide
 */
public class UserDeviceDelResponse extends BaseResponse {

    @Override
    public Class<UserDeviceDelResponse> getRelateRequestClass() {
        return UserDeviceDelResponse.class;
    }
}
