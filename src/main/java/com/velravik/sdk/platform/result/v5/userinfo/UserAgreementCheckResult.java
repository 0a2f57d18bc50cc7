/*
 * Reads a user-agreement check reply into an acceptance flag and an AgreementInfo built from the
 * body's version and URL fields. createBy runs once from the constructor, and the getters return
 * what it stored.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;

public class UserAgreementCheckResult extends PlatformApiResult<UserAgreementCheckResponse> {

    private int mAcceptAgreement;
    private AgreementInfo mAgreementInfo;

    public UserAgreementCheckResult(UserAgreementCheckResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserAgreementCheckResponse response) {
        // A missing response or body leaves mAcceptAgreement at 0 and mAgreementInfo null, so
        // getAgreementInfo can return null.
        if (response == null || response.body == null) {
            return;
        }
        UserAgreementCheckResponse.Body body = response.body;
        mAcceptAgreement = body.accept_agreement;
        mAgreementInfo = new AgreementInfo();
        mAgreementInfo.setAgreementVer(body.agreement_ver);
        // The agreement URL comes from the scroll variant of the body field.
        mAgreementInfo.setAgreementUrl(body.agreement_url_scroll);
        mAgreementInfo.setAgreementTermUrl(body.agreement_term_url);
        mAgreementInfo.setAgreementPrivacyUrl(body.agreement_privacy_url);
        mAgreementInfo.setNow_agreement_ver(body.now_agreement_ver);
    }

    /**
     * Only the value 1 means accepted; 0, 2 or any other number gives false.
     */
    public boolean getAcceptAgreement() {
        return mAcceptAgreement == 1;
    }

    public AgreementInfo getAgreementInfo() {
        return mAgreementInfo;
    }
}
