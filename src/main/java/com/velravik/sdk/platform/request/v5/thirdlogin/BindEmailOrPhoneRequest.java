/*
 * Builds a "BindEmailOrPhone" request that carries the user type, phone code and user name in a
 * nested Body, copied as given along with the request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class BindEmailOrPhoneRequest extends V5BaseRequest{

    private Body body;

    public BindEmailOrPhoneRequest(int request_id, int user_type, String phone_code, String user_name) {
        super("BindEmailOrPhone",request_id);
        body = new Body();
        this.body.user_type = user_type;
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
    }

    class Body {
        int user_type;
        String phone_code;
        String user_name;
    }
}
