/*
 * Builds a "CommonDeviceRecord" request identifying a user by name, phone area code and user type.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class CommonDeviceRecordRequest extends V5BaseRequest {
    public Body body = new Body();

    public CommonDeviceRecordRequest(int requestId, UserType userType, String phoneCode, String userName) {
        super("CommonDeviceRecord", requestId);
        // The UserType is sent as its numeric code from getNum(), so a null type fails with
        // NullPointerException.
        body.user_type = userType.getNum();
        body.phone_code = phoneCode;
        body.user_name = userName;
    }

    public class Body {
        /** 用户名，手机号或邮箱*/
        public String user_name;
        /** 手机号的区号*/
        public String phone_code;
        /** 用户类型*/
        public int user_type;

    }
}
