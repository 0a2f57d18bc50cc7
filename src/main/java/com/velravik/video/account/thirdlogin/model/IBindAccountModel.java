/*
 * The contract for bind-account data calls. Each method returns an Observable of one SDK result
 * type, so the presenter picks the thread it observes on and maps errors itself. Request ids are
 * only passed through, and the model does no checking of them or of the strings.
 */
package com.velravik.video.account.thirdlogin.model;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneVerifyResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IBindAccountModel extends IBaseModel {
    Observable<BindEmailOrPhoneResult> getEmailOrPhoneVerifyCode(int request_id, int user_type, String phone_code, String user_name);

    Observable<EmailOrPhoneVerifyResult> verifyEmailOrPhoneVerifyCode(int request_id, String check_code);

    /**
     * Sends the new password together with the check code that the verify step accepted.
     */
    Observable<EmailOrPhoneCheckResult> setBindAccountPassword(int request_id, String user_pass, String check_code);

    Observable<ConnectEmailOrPhoneResult> connectEmailOrPhone(int request_id, String check_code, String userPass, String location);

    Observable<CountryCodeResult> obtainCountryCodelist();

    Observable<UserChangeBindAccResult> getChangeBindAccCheckCode(int request_id, int new_type, String phone_code, String new_name);

    Observable<UserChangeBindAccCheckResult> verifyChangeBindAccCheckCode(int request_id, String check_code);
}
