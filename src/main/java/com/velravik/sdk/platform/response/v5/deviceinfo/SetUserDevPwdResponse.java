/*
 * Response for SetUserDevPwdRequest holding an empty Body in a package-private field, so it
 * exposes no body data outside this package.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;

public class SetUserDevPwdResponse extends BaseResponse {

    Body body;

    public class Body {
    }

    @Override
    public Class<SetUserDevPwdRequest> getRelateRequestClass() {
        return SetUserDevPwdRequest.class;
    }
}
