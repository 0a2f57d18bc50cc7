/*
 * Builds a "VerifyUserPass" request whose body holds only the password to verify, sent with the
 * given request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 验证用户密码输入
 */

public class VerifyUserPassRequset extends V5BaseRequest {
    private Body body;

    public VerifyUserPassRequset(int request_id, String user_pass) {
        super("VerifyUserPass", request_id);
        body = new Body();
        body.user_pass = user_pass;
    }

    class Body {
        String user_pass;
    }
}
