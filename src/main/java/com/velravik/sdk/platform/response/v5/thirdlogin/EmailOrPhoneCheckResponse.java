/*
 * Response for checking an email or phone; it carries no fields and only reports
 * EmailOrPhoneCheckRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;

public class EmailOrPhoneCheckResponse extends BaseResponse {
    @Override
    public Class<EmailOrPhoneCheckRequest> getRelateRequestClass() {
        return EmailOrPhoneCheckRequest.class;
    }
}
