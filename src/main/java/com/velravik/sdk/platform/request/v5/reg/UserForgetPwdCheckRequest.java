/*
 * Builds a "UserForgetPwdCheck" request that submits the user name, phone area code, verification
 * code and new password in one body. The constructor copies each argument without checks, with
 * verifyCode landing in check_code.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserForgetPwdCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserForgetPwdCheckRequest(int requestId, String phoneCode, String userName, String verifyCode, String newPass) {
        super("UserForgetPwdCheck", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.check_code = verifyCode;
        body.new_pass = newPass;
    }

    public class Body {
        /** 用户名，手机号或邮箱*/
        public String user_name;
        /** 手机号的区号*/
        public String phone_code;
        /** 验证码*/
        public String check_code;
        /** 新密码*/
        public String new_pass;
    }

}
