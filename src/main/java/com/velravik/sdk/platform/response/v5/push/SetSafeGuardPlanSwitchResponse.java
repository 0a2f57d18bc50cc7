/*
 * Declares no fields of its own and only names SetSafeGuardPlanSwitchRequest as its paired request
 * type.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanSwitchRequest;

public class SetSafeGuardPlanSwitchResponse extends BaseResponse {
    @Override
    public Class<SetSafeGuardPlanSwitchRequest> getRelateRequestClass() {
        return SetSafeGuardPlanSwitchRequest.class;
    }
}
