/*
 * Response for SetPrivateDeviceConfigRequest that declares an empty public Body class but has no
 * field of that type, so it adds no data to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;

public class SetPrivateDeviceConfigResponse extends BaseResponse {

    @Override
    public Class<SetPrivateDeviceConfigRequest> getRelateRequestClass() {
        return SetPrivateDeviceConfigRequest.class;
    }

    public class Body {
    }
}
