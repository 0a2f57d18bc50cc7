/*
 * Response carrying one user's profile, tied to UserInfoRequest: name, photo URL, signature,
 * remark name and an int user type.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;

public class UserInfoResponse extends BaseResponse {
    public Body body;

    /**
     * Non-static inner class, so each Body instance still needs an enclosing response even though
     * it is declared before the override.
     */
    public class Body {
        public String user_name;//用户名
        public String photo_url;//图标
        public String sign_text;//个性签名
        public String like_name;//备注
        /**
         * user_type is an int and reads as 0 when it is never assigned.
         */
        public int user_type;//用户类型
    }

    @Override
    public Class<UserInfoRequest> getRelateRequestClass() {
        return UserInfoRequest.class;
    }
}
