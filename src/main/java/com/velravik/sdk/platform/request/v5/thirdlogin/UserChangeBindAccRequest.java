/*
 * Builds a "UserChangeUserName" request that carries the new name, its type code and phone code in
 * a nested Body, copied unchanged from the arguments along with the request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccRequest extends V5BaseRequest{

    private Body body;

    public UserChangeBindAccRequest(int request_id, int new_type, String phone_code, String new_name) {
        super("UserChangeUserName", request_id);
        body = new Body();
        body.new_type = new_type;
        body.new_name = new_name;
        body.phone_code = phone_code;
    }

    class Body {
        String phone_code;
        String new_name;
        int new_type;
    }
}
