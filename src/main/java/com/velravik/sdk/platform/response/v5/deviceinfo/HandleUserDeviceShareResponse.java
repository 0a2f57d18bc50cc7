/*
 * Response paired with HandleUserDeviceShareRequest. Its Body declares no fields, and the body
 * field has package access, so callers outside this package see only what BaseResponse offers.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;

/**
 * 用户设备分享处理
 */
public class HandleUserDeviceShareResponse extends BaseResponse {
    Body body;

    @Override
    public Class<HandleUserDeviceShareRequest> getRelateRequestClass() {
        return HandleUserDeviceShareRequest.class;
    }

    public class Body{

    }

}
