/*
 * Result for setting push durations; it keeps no fields of its own, and its createBy is empty and
 * is not called by the constructor.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;

public class SetPushDurationResult extends PlatformApiResult<SetPushDurationResponse> {

    public SetPushDurationResult(SetPushDurationResponse setPushDurationResponse) {
        super(setPushDurationResponse);
    }

    @Override
    public void createBy(SetPushDurationResponse response) {

    }

}
