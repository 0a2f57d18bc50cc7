/*
 * Builds the AcceptUserAgreement request: the constructor fills a Body with the agreement version,
 * an accept flag and the system language, then passes the command string and request id to
 * V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.LanguageUtil;

/**
 * 用户确认协议
 *
 */
public class AcceptUserAgreementRequest extends V5BaseRequest {
    public Body body;

    public AcceptUserAgreementRequest(int requestId, boolean acceptState, String ver) {
        super("AcceptUserAgreement", requestId);
        body = new Body();
        // true becomes 1 and false becomes 2, so a rejection is sent as 2, never 0.
        body.accept_agreement = (acceptState)?1:2;
        body.agreement_ver = ver;
        // The language comes from the Velravik builder's context and is read once, when the
        // request is built.
        body.agreement_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());
    }

    private class Body{
        public String agreement_ver;
        public int accept_agreement;
        public String agreement_lang;
    }
}
