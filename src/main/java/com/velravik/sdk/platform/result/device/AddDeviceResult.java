/*
 * Wraps the response to adding a device; createBy reads nothing, so the result carries no fields
 * of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;

public class AddDeviceResult extends PlatformApiResult<UserDeviceAddResponse> {


    public AddDeviceResult(UserDeviceAddResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(UserDeviceAddResponse baseResponse) {

    }

}
