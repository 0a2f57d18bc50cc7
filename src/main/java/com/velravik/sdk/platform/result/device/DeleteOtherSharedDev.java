/*
 * Wraps the response to deleting a shared device; createBy reads nothing from it, and the class
 * has no fields of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;

public class DeleteOtherSharedDev extends PlatformApiResult<UserDeleteSharedDevResponse> {


    public DeleteOtherSharedDev(UserDeleteSharedDevResponse userDeleteSharedDevResponse) {
        super(userDeleteSharedDevResponse);
    }

    @Override
    public void createBy(UserDeleteSharedDevResponse userDeleteSharedDevResponse) {

    }

}
