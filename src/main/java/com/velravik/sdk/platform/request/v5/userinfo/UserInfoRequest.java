/*
 * Builds the UserInfo request for one user name, given with a request id.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取用户信息
 */
public class UserInfoRequest extends V5BaseRequest {

    public Body body;

    public UserInfoRequest(int request_id, String user_name) {
        super("UserInfo", request_id);
        body = new Body();
        body.user_name = user_name;
    }

    public class Body {
        public String user_name;
        /**
         * phone_code starts as "86" and the constructor never changes it, so every UserInfo
         * request sends "86".
         */
        public String phone_code = "86";
    }


}
