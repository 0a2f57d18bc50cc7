package com.velravik.video.personalcenter.model;

import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * Model for reading one account's profile, which the presenter uses for alias and photo URL.
 */
public interface IUserInfoModel extends IBaseModel{
    /**
     * get userInfo of alias and photo url
     */
    Observable<UserInfoResult> getUserInfo(String username);
}
