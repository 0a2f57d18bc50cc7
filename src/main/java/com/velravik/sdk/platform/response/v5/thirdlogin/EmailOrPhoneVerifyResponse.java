/*
 * Response for verifying an email or phone; it carries no fields and only reports
 * EmailOrPhoneVerifyRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;

public class EmailOrPhoneVerifyResponse extends BaseResponse {
    @Override
    public Class<EmailOrPhoneVerifyRequest> getRelateRequestClass() {
        return EmailOrPhoneVerifyRequest.class;
    }
}
