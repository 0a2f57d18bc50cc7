/*
 * Result of setting the account alias, built from a like-name reply; the constructor passes it to
 * the base class and createBy extracts nothing.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;

public class SetAccountAliasResult extends PlatformApiResult<UserSetLikeNameResponse> {

    public SetAccountAliasResult(UserSetLikeNameResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserSetLikeNameResponse response) {

    }
}
