/*
 * Response returning a user's QR code as one string, qr_code, inside body; it is tied to
 * GetUserQrCodeRequest.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserQrCodeRequest;

public class GetUserQrCodeResponse extends BaseResponse {

    public Body body;

    /**
     * Returns Class<?>, which is looser than the concrete Class<UserEditRequest> style used by
     * other responses here.
     */
    @Override
    public Class<?> getRelateRequestClass() {
        return GetUserQrCodeRequest.class;
    }

    public class Body {
        public String qr_code;
    }
}
