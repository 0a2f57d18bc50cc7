/*
 * Declares no fields of its own and only names SetSafeGuardPlanRequest as its paired request type.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanRequest;

public class SetSafeGuardPlanResponse extends BaseResponse {
    @Override
    public Class<SetSafeGuardPlanRequest> getRelateRequestClass() {
        return SetSafeGuardPlanRequest.class;
    }
}
