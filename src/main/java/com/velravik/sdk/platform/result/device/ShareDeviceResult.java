/*
 * Wraps the response to sharing a device; createBy reads nothing from the response, so the class
 * holds no fields of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;

public class ShareDeviceResult extends PlatformApiResult<UserDeviceShareResponse> {

    public ShareDeviceResult(UserDeviceShareResponse userDeviceShareResponse) {
        super(userDeviceShareResponse);
    }

    @Override
    public void createBy(UserDeviceShareResponse userDeviceShareResponse) {

    }

}
