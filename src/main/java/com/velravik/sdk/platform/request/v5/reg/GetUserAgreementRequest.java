/*
 * Builds a "GetUserAgreement" request whose body holds only the language code passed in by the
 * caller.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserAgreementRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetUserAgreementRequest(int requestId, String appLang) {
        super("GetUserAgreement", requestId);
        body.app_lang = appLang;

    }

    public class Body {
        public String app_lang;
    }
}
