/*
 * Wraps an email-or-phone check response. The constructor passes it to the superclass and then
 * calls createBy, which is empty, so no extra fields are filled.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;

public class EmailOrPhoneCheckResult extends PlatformApiResult<EmailOrPhoneCheckResponse> {

    public EmailOrPhoneCheckResult(EmailOrPhoneCheckResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(EmailOrPhoneCheckResponse response) {
    }
}
