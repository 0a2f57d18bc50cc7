/*
 * Turns a user-agreement reply into an AgreementInfo. createBy, called from the constructor,
 * copies the agreement version and three URLs from the body into a new AgreementInfo, which
 * getAgreementInfo returns.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;

public class GetUserAgreementResult extends PlatformApiResult<GetUserAgreementResponse> {
    private AgreementInfo mInfo;

    public GetUserAgreementResult(GetUserAgreementResponse getUserAgreementResponse) {
        super(getUserAgreementResponse);
        createBy(getUserAgreementResponse);
    }

    @Override
    public void createBy(GetUserAgreementResponse response) {
        GetUserAgreementResponse.Body body = response.body;
        // With no body, mInfo is never created and getAgreementInfo returns null.
        if (body != null) {
            mInfo = new AgreementInfo();
            mInfo.setAgreementVer(body.agreement_ver);
            // The main agreement URL is taken from the body's agreement_url_scroll field.
            mInfo.setAgreementUrl(body.agreement_url_scroll);
            mInfo.setAgreementTermUrl(body.agreement_term_url);
            mInfo.setAgreementPrivacyUrl(body.agreement_privacy_url);
        }
    }

    public AgreementInfo getAgreementInfo() {
        return mInfo;
    }
}
