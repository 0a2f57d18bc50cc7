package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Holds the DelDeviceSharer reply, whose body has no fields; getRelateRequestClass ties it to
 * DelDeviceSharerRequest.
 */
public class DelDeviceSharerResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<DelDeviceSharerRequest> getRelateRequestClass() {
        return DelDeviceSharerRequest.class;
    }

    public class Body {
    }
}
