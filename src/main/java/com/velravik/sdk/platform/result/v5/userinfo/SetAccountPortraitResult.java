/*
 * Result of setting the account portrait, built from a set-photo reply; the constructor passes it
 * to the base class and createBy extracts nothing.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;

public class SetAccountPortraitResult extends PlatformApiResult<UserSetPhotoResponse> {

    public SetAccountPortraitResult(UserSetPhotoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserSetPhotoResponse response) {

    }
}
