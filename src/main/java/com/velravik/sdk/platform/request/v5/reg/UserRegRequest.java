/*
 * Builds a "UserReg" request that starts registration for a user name with a phone area code,
 * region code and user type. The client id and core code come from the Velravik singleton's
 * builder at construction time, so it must be configured beforehand.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserRegRequest(int requestId, String userName, UserType type, String phoneCode, String regionCode) {
        super("UserReg", requestId);
        body.phone_code = phoneCode;
        body.region_code = regionCode;
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.user_name = userName;
        // The user type is sent as its numeric code from getNum().
        body.user_type = type.getNum();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
    }

    public class Body {
        /** 手机号的区号*/
        public String phone_code;
        /** 地区编码*/
        public String region_code;
        /** 平台提供给合作方的标识码*/
        public String core_code;
        /** 客户 ID*/
        public String client_id;
        /** 用户 ID*/
        public String user_name;
        /** 用户类型*/
        public int user_type;

    }
}
