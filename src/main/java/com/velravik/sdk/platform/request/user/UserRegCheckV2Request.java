/*
 * Builds a "UserRegCheckV2" request that sends the phone code, user name, password and
 * verification code together in one body. The body is private and filled once in the constructor.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserRegCheckV2Request extends V3BaseRequest {

    private Body body;

    public UserRegCheckV2Request(int requestId, String phone_code, String user_name, String user_pass, String verification_code) {
        super("UserRegCheckV2", requestId);
        // Body is an inner, non-static class, so it can only be created through an instance of
        // this request, as it is here.
        body = new Body();
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.verification_code = verification_code;
        body.user_pass = user_pass;
    }


    public class Body {
        String phone_code;
        String user_name;
        String user_pass;
        String verification_code;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
