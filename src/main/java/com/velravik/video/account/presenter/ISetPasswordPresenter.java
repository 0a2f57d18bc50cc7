/*
 * Declares password validation and account creation; receiveMsg is an int here, while the model's
 * overload takes a boolean.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISetPasswordPresenter extends IBasePresenter{

    void verifyPassword(String password);

    void createAccount(String userName,String passWord,String verificationCode,String phoneCode,String userAgreementVer,int receiveMsg);

}
