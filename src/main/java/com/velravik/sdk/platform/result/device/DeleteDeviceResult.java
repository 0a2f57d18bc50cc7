/*
 * Wraps the response to deleting a device; createBy reads nothing, so the result holds no fields
 * of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;

public class DeleteDeviceResult extends PlatformApiResult<UserDeviceDelResponse> {


    public DeleteDeviceResult(UserDeviceDelResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(UserDeviceDelResponse baseResponse) {

    }

}
