/*
 * Response listing the third-party accounts bound to a user, paired with
 * UserHasThirdAccountRequest. Each entry holds an int account type and a nick name.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;

import java.util.List;

/**
 * 判断用户是否绑定了第三方账号
 */
public class UserHasThirdAccountResponse extends BaseResponse {
    /**
     * Holds zero or more entries. It is null until assigned, which differs from an empty list.
     */
    public List<Body> body;

    @Override
    public Class<UserHasThirdAccountRequest> getRelateRequestClass() {
        return UserHasThirdAccountRequest.class;
    }

    public class Body {
        public int account_type;
        public String nick_name;
    }
}
