/*
 * Wraps a bind email-or-phone response. The constructor hands the response to the superclass and
 * then runs createBy, which is empty, so this class keeps no extra state.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;

public class BindEmailOrPhoneResult extends PlatformApiResult<BindEmailOrPhoneResponse> {


    public BindEmailOrPhoneResult(BindEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(BindEmailOrPhoneResponse response) {
    }
}
