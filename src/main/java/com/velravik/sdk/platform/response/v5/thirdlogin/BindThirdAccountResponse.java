/*
 * Response for binding a third-party account; it adds no fields and only reports
 * BindThirdAccountRequest as the request class it belongs to.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;

/**
 * 绑定第三方账号
 */
public class BindThirdAccountResponse extends BaseResponse {


    @Override
    public Class<BindThirdAccountRequest> getRelateRequestClass() {
        return BindThirdAccountRequest.class;
    }
}
