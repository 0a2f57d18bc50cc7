/*
 * Builds the UserSetSign request, copying the given signature text into the Body as sign_text
 * unchanged, along with the request id for V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
    修改用户签名
 */

public class UserSetSignRequest extends V5BaseRequest {
    public Body body;

    public UserSetSignRequest(int request_id, String signText) {
        super("UserSetSign", request_id);
        body = new Body();
        body.sign_text = signText;
    }

    private class Body {
        public String sign_text;
    }
}
