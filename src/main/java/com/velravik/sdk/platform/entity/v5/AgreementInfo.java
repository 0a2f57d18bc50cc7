/*
 * Carries agreement details as strings: a version, three document addresses for the session, terms
 * of service and privacy texts, and a second version in now_agreement_ver.
 */
package com.velravik.sdk.platform.entity.v5;

public class AgreementInfo {
    /**
     * The fields are public, so callers can read or write them without the accessors. Each
     * accessor just reads or stores its field, and nothing checks or compares the two version
     * strings.
     */
    public String agreement_ver;
    public String agreement_url;                //会话协议地址
    public String agreement_term_url;        //服务条款
    public String agreement_privacy_url;    //隐私协议
    public String now_agreement_ver;

    public String getAgreementVer() {
        return agreement_ver;
    }

    public void setAgreementVer(String pAgreementVer) {
        agreement_ver = pAgreementVer;
    }

    public String getAgreementUrl() {
        return agreement_url;
    }

    public void setAgreementUrl(String pAgreementUrl) {
        agreement_url = pAgreementUrl;
    }

    public String getAgreementTermUrl() {
        return agreement_term_url;
    }

    public void setAgreementTermUrl(String pAgreementTermUrl) {
        agreement_term_url = pAgreementTermUrl;
    }

    public String getAgreementPrivacyUrl() {
        return agreement_privacy_url;
    }

    public void setAgreementPrivacyUrl(String pAgreementPrivacyUrl) {
        agreement_privacy_url = pAgreementPrivacyUrl;
    }

    public String getNow_agreement_ver() {
        return now_agreement_ver;
    }

    public void setNow_agreement_ver(String pNow_agreement_ver) {
        now_agreement_ver = pNow_agreement_ver;
    }
}
