/*
 * Declares the single call that starts a forgot-password code request and returns its result.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;

import rx.Observable;

public interface IForgotModel {

    Observable<UserForgetPwdResult> sendForgotPwdCode(String account, String countrycode);

}
