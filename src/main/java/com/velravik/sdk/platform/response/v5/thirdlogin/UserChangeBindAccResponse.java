/*
 * Response for changing a bound account; it has no fields and only reports
 * UserChangeBindAccRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;

//更换绑定账号
public class UserChangeBindAccResponse extends BaseResponse {
    @Override
    public Class<UserChangeBindAccRequest> getRelateRequestClass() {
        return UserChangeBindAccRequest.class;
    }
}
