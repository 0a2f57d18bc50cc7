/*
 * Response resolving a QR code to a user, tied to GetUserNameByQrCodeRequest. Its body holds the
 * strings user_name, user_name_v2 and phone_code.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserNameByQrCodeRequest;

public class GetUserNameByQrCodeResponse extends BaseResponse {

    public Body body;

    /**
     * Declared as Class<?> rather than the concrete request type, so callers get no compile-time
     * check of which request class comes back.
     */
    @Override
    public Class<?> getRelateRequestClass() {
        return GetUserNameByQrCodeRequest.class;
    }

    public class Body {
        public String user_name;
        public String phone_code;
        public String user_name_v2;
    }
}
