/*
 * Response for fetching the user agreement: its Body holds the agreement version plus the URLs of
 * the scrolling, desktop, privacy and terms pages, and getRelateRequestClass pairs it with
 * GetUserAgreementRequest.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;

public class GetUserAgreementResponse extends BaseResponse {

    public Body body;

    public class Body {
        /** 协议版本号 */
        public String agreement_ver;
        /** 协议URL(用于使用滑动条) */
        public String agreement_url_scroll;
        /** 普通桌面协议URL */
        public String agreement_url;
        /** 隐私条款URL  */
        public String agreement_privacy_url;
        /** 使用条款URL */
        public String agreement_term_url;
    }

    @Override
    public Class<?> getRelateRequestClass() {
        return GetUserAgreementRequest.class;
    }
}
