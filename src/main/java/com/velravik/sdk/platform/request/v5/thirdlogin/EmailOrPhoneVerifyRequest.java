/*
 * Builds an "EmailOrPhoneVerify" request whose only body value is the caller's check code, sent
 * with the given request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EmailOrPhoneVerifyRequest extends V5BaseRequest{
    private Body body;

    public EmailOrPhoneVerifyRequest(int request_id, String check_code ) {
        super("EmailOrPhoneVerify", request_id);

        body = new Body();
        body.check_code = check_code;
    }

    class Body {
        String check_code;
    }
}
