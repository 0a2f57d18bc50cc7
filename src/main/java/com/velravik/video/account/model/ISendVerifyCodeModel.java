/*
 * Declares the request that sends a registration verification code for an account of a given user
 * type, using the chosen country's codes.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ISendVerifyCodeModel extends IBaseModel {

    Observable<UserRegResult> sendVerifyCode(String account, UserType type, CountryCode countrycode);

}
