/*
 * Declares the login call, taking credentials, a terminal-check setting and an app language, and
 * returning the login result as an Observable.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ILoginModel extends IBaseModel {

    Observable<UserLoginResult> login(String username, String password, LoginDetect terminal_check, String app_lang);

}
