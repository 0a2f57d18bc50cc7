/*
 * Builds a "VerifyUserName" request that sends a user name with its phone code, a verification
 * code and an integer verify type.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class VerifyUserNameRequest extends V3BaseRequest {
    private Body body;

    public VerifyUserNameRequest(int requestId, String phone_code, String user_name, String verification_code,int verifyType) {
        super("VerifyUserName", requestId);
        this.body = new Body();
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
        this.body.verification_code = verification_code;
        // verifyType is passed through as a raw int, and nothing here checks its range.
        this.body.verify_type=verifyType;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        public int verify_type;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
