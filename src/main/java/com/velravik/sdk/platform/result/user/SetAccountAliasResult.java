/*
 * Wraps the response to an account alias change; the constructor passes it to createBy, which
 * takes no data from it, so no fields are added.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;

/**
 *@描述:修改账户别名的result
 */
public class SetAccountAliasResult extends PlatformApiResult<UserSetLikeNameResponse> {

    public SetAccountAliasResult(UserSetLikeNameResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(UserSetLikeNameResponse response) {

    }

}
