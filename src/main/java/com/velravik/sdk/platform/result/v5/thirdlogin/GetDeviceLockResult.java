/*
 * Reduces a device lock response to one boolean. createBy reads the body's is_open_safe value, and
 * isOpened returns the result.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;

public class GetDeviceLockResult extends PlatformApiResult<GetDeviceLockResponse> {

    boolean isOpened;

    public GetDeviceLockResult(GetDeviceLockResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceLockResponse response) {
        // An is_open_safe value of 1 gives true; 0 or any other value gives false.
        isOpened = response.body.is_open_safe == 1 ? true : false;
    }

    public boolean isOpened() {
        return isOpened;
    }
}
