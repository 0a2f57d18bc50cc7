/*
 * Declares the final step of sign-up and of password reset, where the account, new password,
 * verification code and phone code are submitted together. The longer createAccount overload also
 * carries a user agreement version and a message opt-in flag.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ISetPasswordModel extends IBaseModel {

    Observable<UserRegCheckResult> createAccount(String account,String password,String verifyCode,String phoneCode);

    Observable<UserRegCheckResult> createAccount(String account, String password, String verificationCode, String phoneCode , String userAgreementVer,boolean receiveMsg);

    Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String account,String password,String verifyCode,String phoneCode);
}
