/*
 * Result for turning the safe guard plan switch on or off; createBy is empty, so calling it from
 * the constructor adds no data beyond the base result.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;

public class SetSafeGuardPlanSwitchResult extends PlatformApiResult<SetSafeGuardPlanSwitchResponse> {

    public SetSafeGuardPlanSwitchResult(SetSafeGuardPlanSwitchResponse setSafeGuardPlanSwitchResponse) {
        super(setSafeGuardPlanSwitchResponse);
        createBy(setSafeGuardPlanSwitchResponse);
    }


    @Override
    public void createBy(SetSafeGuardPlanSwitchResponse response) {

    }
}
