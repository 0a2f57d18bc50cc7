/*
 * Response for SetLocationRequest whose only data member is a package-private field of an empty
 * Body type.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;

public class SetLocationResponse extends BaseResponse {
    Body body;

    public class Body {
    }

    @Override
    public Class<SetLocationRequest> getRelateRequestClass() {
        return SetLocationRequest.class;
    }
}
