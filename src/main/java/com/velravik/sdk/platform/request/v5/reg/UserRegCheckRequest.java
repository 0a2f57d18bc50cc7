/*
 * Builds a "UserRegCheck" request that completes a registration with credentials, the verification
 * code, a location and the user's answer on the user agreement. The agreement language is not
 * passed in; it is read from the system language of the Velravik builder's context, so that setup
 * must come first.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.LanguageUtil;

public class UserRegCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserRegCheckRequest(int requestId, String phoneCode, String userName, String userPass, String verificationCode, String location,
                               boolean acceptAgreement, String agreementVer) {
        super("UserRegCheck", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.user_pass = userPass;
        body.verification_code = verificationCode;
        // A null location is sent as a bare comma, so the field is never null.
        body.location = location == null ? "," : location;
        // Refusal is encoded as 2, not 0: true gives 1 and false gives 2.
        body.accept_agreement = acceptAgreement ? 1 : 2;
        body.agreement_ver = agreementVer;
        body.agreement_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());
    }

    public class Body {
        /** 手机号的区号*/
        public String phone_code;
        /** 用户ID*/
        public String user_name;
        /** 密码，加密后的密码*/
        public String user_pass;
        /** 验证码，注册验证码*/
        public String verification_code;
        /** 设备经纬度*/
        public String location;
        /** 是否同意用户协议(1:同意， 2:不同意)*/
        public int accept_agreement;
        /** 用户协议版本*/
        public String agreement_ver;
        /** 语言*/
        public String agreement_lang;

    }

}
