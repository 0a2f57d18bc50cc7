/*
 * Builds the UserEdit request, copying the given password string into the Body as new_pass exactly
 * as passed, together with the request id for V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 *      修改密码
 *
 */

public class UserEditRequest extends V5BaseRequest {
    public Body body;

    public UserEditRequest(int request_id, String pass) {
        super("UserEdit", request_id);
        body = new Body();
        body.new_pass = pass;
    }

    private class Body {
        public String new_pass;
    }
}
