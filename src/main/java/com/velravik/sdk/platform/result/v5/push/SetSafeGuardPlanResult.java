/*
 * Result for saving a safe guard plan; the constructor calls createBy, which is empty, so the
 * result carries only what the base class holds.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;

public class SetSafeGuardPlanResult extends PlatformApiResult<SetSafeGuardPlanResponse> {

    public SetSafeGuardPlanResult(SetSafeGuardPlanResponse setSafeGuardPlanResponse) {
        super(setSafeGuardPlanResponse);
        createBy(setSafeGuardPlanResponse);
    }


    @Override
    public void createBy(SetSafeGuardPlanResponse response) {

    }
}
