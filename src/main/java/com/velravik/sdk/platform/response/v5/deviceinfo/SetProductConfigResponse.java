/*
 * Answers SetProductConfigRequest; it declares an empty Body class yet keeps no body field, so it
 * adds no data to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;

public class SetProductConfigResponse extends BaseResponse {
    @Override
    public Class<SetProductConfigRequest> getRelateRequestClass() {
        return SetProductConfigRequest.class;
    }

    public class Body {

    }
}
