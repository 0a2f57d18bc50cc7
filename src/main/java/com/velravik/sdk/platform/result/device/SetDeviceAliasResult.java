/*
 * Wraps the response to editing a device's alias; createBy reads nothing, so the class keeps no
 * fields of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;

public class SetDeviceAliasResult extends PlatformApiResult<UserDeviceEditResponse> {

    public SetDeviceAliasResult(UserDeviceEditResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(UserDeviceEditResponse baseResponse) {

    }
}
