/*
 * Declares the verification-code screen's actions: starting the resend countdown and checking a
 * typed code for an account and verify type.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IInputVerifycodePresenter extends IBasePresenter{

    void countDownResend();
    void checkVerifyCode(String account,String phonecode,VerifyType verifyType,String verifyCode);
}
