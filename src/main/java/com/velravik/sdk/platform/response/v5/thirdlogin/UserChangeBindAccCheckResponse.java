/*
 * Response for the check before changing a bound account; it has no fields and only reports
 * UserChangeBindAccCheckRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;

//更换账号检测
public class UserChangeBindAccCheckResponse extends BaseResponse {
    @Override
    public Class<UserChangeBindAccCheckRequest> getRelateRequestClass() {
        return UserChangeBindAccCheckRequest.class;
    }
}
