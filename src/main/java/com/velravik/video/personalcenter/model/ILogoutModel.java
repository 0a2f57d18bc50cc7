/*
 * Contract for signing the user out, delivering a UserLogoutResult through an RxJava Observable to
 * the caller.
 */
package com.velravik.video.personalcenter.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ILogoutModel extends IBaseModel{
    /**
     * 个人信息退出登录的接口
     */
    Observable<UserLogoutResult> logout();
}
