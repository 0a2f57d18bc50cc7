/*
 * Response for ResetUserDevPwdRequest carrying no data fields; its empty Body sits in a
 * package-private field visible only within this package.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;

public class ResetUserDevPwdResponse extends BaseResponse {

    Body body;

    public class Body {
    }

    @Override
    public Class<ResetUserDevPwdRequest> getRelateRequestClass() {
        return ResetUserDevPwdRequest.class;
    }
}
