/*
 * Fieldless response paired with UserDeleteSharedDevRequest through getRelateRequestClass,
 * declaring no fields of its own.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;

/**
 * @hide
 */
public class UserDeleteSharedDevResponse extends BaseResponse {

    @Override
    public Class<UserDeleteSharedDevRequest> getRelateRequestClass() {
        return UserDeleteSharedDevRequest.class;
    }
}
