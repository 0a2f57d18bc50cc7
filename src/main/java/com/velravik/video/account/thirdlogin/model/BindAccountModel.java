/*
 * A stateless model that wraps each bind-account request in an RxJava Observable. Most calls go
 * straight to the AccountService singleton, and country codes come from the SDK's location
 * service. No state is kept, so the calls can run in any order. The bind flow's order (request a
 * code, verify it, set a password, connect) is kept by the presenter that subscribes to these
 * observables. Request ids and strings are passed on unchanged, with no checks here.
 */
package com.velravik.video.account.thirdlogin.model;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneVerifyResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.util.Locale;

import rx.Observable;

public class BindAccountModel implements IBindAccountModel {

    @Override
    public Observable<BindEmailOrPhoneResult> getEmailOrPhoneVerifyCode(int request_id, int user_type, String phone_code, String user_name) {
        return AccountService.getService().bindEmailOrPhone(request_id, user_type, phone_code, user_name);
    }

    @Override
    public Observable<EmailOrPhoneVerifyResult> verifyEmailOrPhoneVerifyCode(int request_id, String check_code) {
        return AccountService.getService().verifyEmailOrPhone(request_id, check_code);
    }

    @Override
    public Observable<EmailOrPhoneCheckResult> setBindAccountPassword(int request_id, String user_pass, String check_code) {
        // This calls the service's checkEmailOrPhone, sending the new password together with the
        // check code from the earlier verify step.
        return AccountService.getService().checkEmailOrPhone(request_id, user_pass, check_code);
    }

    @Override
    public Observable<ConnectEmailOrPhoneResult> connectEmailOrPhone(int request_id, String check_code, String userPass, String location) {
        return AccountService.getService().connectEmailOrPhone(request_id, check_code, userPass, location);
    }

    @Override
    public Observable<CountryCodeResult> obtainCountryCodelist() {
        Log.e("LANGUAGE", Locale.getDefault().getLanguage());
        // The choice depends only on the device's language code. A locale whose language is
        // exactly "zh", such as zh-CN or zh-TW, gets the Chinese list. Any other language, such as
        // "en" or "fr", gets the English list.
        return Locale.getDefault().getLanguage().equals("zh") ? Velravik.get().getLocaitonService().getCountryCodes(1, Language.CHINESE) : Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH);
    }

    @Override
    public Observable<UserChangeBindAccResult> getChangeBindAccCheckCode(int request_id, int new_type, String phone_code, String new_name) {
        return AccountService.getService().getChangeBindAccCheckCode(request_id, new_type, phone_code, new_name);
    }

    @Override
    public Observable<UserChangeBindAccCheckResult> verifyChangeBindAccCheckCode(int request_id, String check_code) {
        return AccountService.getService().verifyChangeBindAccCheckCode(request_id, check_code);
    }
}
