/*
 * Fieldless BaseResponse subclass marked @hide; it adds no data of its own.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * @hide
 */
public class SetSuspendResponse extends BaseResponse {

    @Override
    public Class<SetSuspendResponse> getRelateRequestClass() {
        return SetSuspendResponse.class;
    }
}
