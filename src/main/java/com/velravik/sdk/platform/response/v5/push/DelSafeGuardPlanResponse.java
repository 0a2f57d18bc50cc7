/*
 * Declares no fields of its own and only names DelSafeGuardPlanRequest as its paired request type.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.DelSafeGuardPlanRequest;

public class DelSafeGuardPlanResponse extends BaseResponse {
    @Override
    public Class<DelSafeGuardPlanRequest> getRelateRequestClass() {
        return DelSafeGuardPlanRequest.class;
    }
}
