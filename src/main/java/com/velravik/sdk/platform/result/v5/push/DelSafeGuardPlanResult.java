/*
 * Result for deleting a safe guard plan; the constructor runs createBy, which is empty, so nothing
 * is set beyond the base result.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;

public class DelSafeGuardPlanResult extends PlatformApiResult<DelSafeGuardPlanResponse> {

    public DelSafeGuardPlanResult(DelSafeGuardPlanResponse delSafeGuardPlanResponse) {
        super(delSafeGuardPlanResponse);
        createBy(delSafeGuardPlanResponse);
    }


    @Override
    public void createBy(DelSafeGuardPlanResponse response) {

    }
}
