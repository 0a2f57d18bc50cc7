/*
 * Submits the final sign-up or password-reset step to the account service, forwarding the account,
 * password, verification code and phone code.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SetPasswordModelImpl implements ISetPasswordModel {

    @Override
    public Observable<UserRegCheckResult> createAccount(String userName, String passWord, String verificationCode, String phoneCode) {
        // The four-argument form sends an empty agreement version and false for the message
        // opt-in; the six-argument form forwards the caller's agreement version and opt-in
        // instead.
        return AccountService.getService().checkUserRegister(1, userName, passWord, phoneCode, verificationCode, "","",false);
    }

    @Override
    public Observable<UserRegCheckResult> createAccount(String userName, String passWord, String verificationCode, String phoneCode, String userAgreementVer,boolean receiveMsg) {
        return AccountService.getService().checkUserRegister(1, userName, passWord, phoneCode, verificationCode, "", userAgreementVer,receiveMsg);
    }

    @Override
    public Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String userName, String passWord, String verificationCode, String phoneCode) {
        // checkForgetPassword takes the phone code before the user name, unlike checkUserRegister.
        return AccountService.getService().checkForgetPassword(1, phoneCode,userName, passWord, verificationCode);
    }
}
