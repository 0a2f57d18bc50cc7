/*
 * Result of setting the account signature; the constructor hands the response to the base class
 * and the empty createBy adds no state.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;

public class SetAccountSignResult extends PlatformApiResult<UserSetSignResponse> {
    public SetAccountSignResult(UserSetSignResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserSetSignResponse response) {

    }
}
