/*
 * Response for checking the user agreement, tied to UserAgreementCheckRequest. Its body holds
 * several agreement URLs, two version strings and an int acceptance value.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;

public class UserAgreementCheckResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<UserAgreementCheckRequest> getRelateRequestClass() {
        return UserAgreementCheckRequest.class;
    }

    public class Body {
        public String agreement_url_scroll;
        public String agreement_term_url;
        public String agreement_url;
        /**
         * now_agreement_ver and agreement_ver are both plain strings, and this class does not
         * compare them.
         */
        public String now_agreement_ver;
        public String agreement_ver;
        public String agreement_privacy_url;
        /**
         * accept_agreement is a primitive int, so it reads as 0 if it is never set.
         */
        public int accept_agreement;
    }
}
