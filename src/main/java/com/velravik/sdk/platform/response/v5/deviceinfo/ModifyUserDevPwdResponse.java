/*
 * Response for ModifyUserDevPwdRequest with an empty Body type; the body field is package-private,
 * so only classes in this package can reach it.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;

public class ModifyUserDevPwdResponse extends BaseResponse {

    Body body;

    public class Body {

    }


    @Override
    public Class<ModifyUserDevPwdRequest> getRelateRequestClass() {
        return ModifyUserDevPwdRequest.class;
    }
}
