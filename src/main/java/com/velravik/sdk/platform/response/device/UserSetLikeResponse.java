/*
 * Fieldless response paired with UserSetLikeRequest through getRelateRequestClass, declaring no
 * fields of its own.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;

/**
 * @hide
 */
public class UserSetLikeResponse extends BaseResponse {

    @Override
    public Class<UserSetLikeRequest> getRelateRequestClass() {
        return UserSetLikeRequest.class;
    }
}
