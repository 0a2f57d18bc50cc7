/*
 * Declares no fields of its own and only names SetPushDurationRequest as its paired request type.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;

public class SetPushDurationResponse extends BaseResponse {
    @Override
    public Class<SetPushDurationRequest> getRelateRequestClass() {
        return SetPushDurationRequest.class;
    }
}
