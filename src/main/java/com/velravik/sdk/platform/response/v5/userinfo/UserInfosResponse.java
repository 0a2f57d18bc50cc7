/*
 * Response carrying a list of user profiles, tied to UserInfosRequest. Each profile holds a name,
 * a photo URL, a remark name and a signature.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;

import java.util.List;

public class UserInfosResponse extends BaseResponse {

    /**
     * Null until assigned. Unlike UserInfoResponse.Body, the entries here have no user_type field.
     */
    public List<Body> body;

    @Override
    public Class<UserInfosRequest> getRelateRequestClass() {
        return UserInfosRequest.class;
    }

    public class Body {
        public String user_name;//用户名
        public String photo_url;//图标
        public String like_name;//备注
        public String sign_text;//个性签名
    }
}
