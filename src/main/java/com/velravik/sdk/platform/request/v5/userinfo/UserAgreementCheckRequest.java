/*
 * Builds the UserAgreementCheck request, placing the caller's language string in the Body as
 * app_lang, with no lookup or default, and passing the request id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 *
 *      用户协议检查
 *
 */
public class UserAgreementCheckRequest extends V5BaseRequest {
    public Body body;

    public UserAgreementCheckRequest(int requestId, String lang) {
        super("UserAgreementCheck", requestId);
        body = new Body();
        body.app_lang = lang;
    }

    private class Body{
        public String app_lang;
    }
}
