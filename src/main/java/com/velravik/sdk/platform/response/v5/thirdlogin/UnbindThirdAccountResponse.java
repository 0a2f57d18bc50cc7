/*
 * Response for unbinding a third-party account; it adds no fields and only reports
 * UnbindThirdAccountRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;

/**
 * 解绑第三方账号
 */
public class UnbindThirdAccountResponse extends BaseResponse {
    @Override
    public Class<UnbindThirdAccountRequest> getRelateRequestClass() {
        return UnbindThirdAccountRequest.class;
    }
}
