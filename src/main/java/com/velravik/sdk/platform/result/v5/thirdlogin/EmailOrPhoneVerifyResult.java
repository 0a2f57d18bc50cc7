/*
 * Wraps an email-or-phone verify response. The constructor passes it to the superclass and then
 * calls createBy, which is empty, so no extra state is stored.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;

public class EmailOrPhoneVerifyResult extends PlatformApiResult<EmailOrPhoneVerifyResponse> {
    public EmailOrPhoneVerifyResult(EmailOrPhoneVerifyResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(EmailOrPhoneVerifyResponse response) {

    }

}
