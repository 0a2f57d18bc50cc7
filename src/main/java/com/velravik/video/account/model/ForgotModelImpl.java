/*
 * Requests a forgot-password verification code by passing the country code, then the account, to
 * the account service's forgetPassword call.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class ForgotModelImpl implements IForgotModel {
    @Override
    public Observable<UserForgetPwdResult> sendForgotPwdCode(String account,String countrycode) {
        return AccountService.getService().forgetPassword(1, countrycode, account);
    }
}
