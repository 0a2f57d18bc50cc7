/*
 * Holds an empty Body for SetDeviceConfigRequest through a package-private field, so callers
 * outside this package get no body data.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;

public class SetDeviceConfigResponse extends BaseResponse {

    Body body;

    public class Body {

    }

    @Override
    public Class<SetDeviceConfigRequest> getRelateRequestClass() {
        return SetDeviceConfigRequest.class;
    }
}
