/*
 * Response paired with DelDeviceSharerRequest. It declares no body field, so it adds nothing to
 * BaseResponse beyond naming its request class.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;

/**
 * 删除好友设备
 */
public class DelDeviceSharerResponse extends BaseResponse {
    @Override
    public Class<DelDeviceSharerRequest> getRelateRequestClass() {
        return DelDeviceSharerRequest.class;
    }
}
