/*
 * Builds a "VerifyUserName" request pairing a user name and phone area code with a verification
 * code and an int verify type. Each value is copied unchanged into the body, and this class gives
 * no meaning to the verify type values.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class VerifyUserNameRequest extends V5BaseRequest {
    public Body body = new Body();

    public VerifyUserNameRequest(int requestId, String phoneCode, String userName, String verifyCode, int verifyType) {
        super("VerifyUserName", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = verifyCode;
        body.verify_type = verifyType;
    }

    public class Body {
        public String verification_code;
        public String phone_code;
        public String user_name;
        public int verify_type;
    }
}
