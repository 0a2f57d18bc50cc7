/*
 * Wraps the response to a set-suspend call; createBy reads nothing from it, and the class holds no
 * fields of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

public class SetSuspendResult extends PlatformApiResult<SetSuspendResponse> {

    public SetSuspendResult(SetSuspendResponse setSuspendResponse) {
        super(setSuspendResponse);
    }

    @Override
    public void createBy(SetSuspendResponse baseResponse) {

    }
}
