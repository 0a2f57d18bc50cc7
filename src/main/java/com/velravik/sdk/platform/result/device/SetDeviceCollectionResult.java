/*
 * Wraps the response to setting a device's collection flag; createBy reads nothing, and the class
 * keeps no fields of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

public class SetDeviceCollectionResult extends PlatformApiResult<UserSetLikeResponse> {

    public SetDeviceCollectionResult(UserSetLikeResponse baseResponse) {
        super(baseResponse);
    }

    @Override
    public void createBy(UserSetLikeResponse baseResponse) {

    }

}
