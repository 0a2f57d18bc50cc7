/*
 * Builds a "UserForgetPwd" request naming a user and a phone area code. The body carries only
 * those two strings, with no verification code or password.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserForgetPwdRequest extends V5BaseRequest {
    private Body body = new Body();

    public UserForgetPwdRequest(int requestId, String phoneCode, String userName) {
        super("UserForgetPwd", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
    }

    public class Body {
        /** 手机号的区号名*/
        public String phone_code;
        /** 用户ID*/
        public String user_name;
    }
}
