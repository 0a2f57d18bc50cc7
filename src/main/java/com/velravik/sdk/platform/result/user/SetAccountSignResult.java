/*
 * Wraps the response to an account sign change; the constructor calls createBy after super, and
 * createBy keeps nothing from it.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;

/**
 *@描述:修改sign
 */
public class SetAccountSignResult extends PlatformApiResult<UserSetSignResponse> {

    public SetAccountSignResult(UserSetSignResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserSetSignResponse response) {

    }

}
