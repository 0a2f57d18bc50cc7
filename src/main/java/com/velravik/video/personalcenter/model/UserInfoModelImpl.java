/*
 * Fetches account details for a username by delegating to AccountService.getUserInfo with a
 * leading 1, returning the Observable unchanged so the presenter chooses threads.
 */
package com.velravik.video.personalcenter.model;

import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class UserInfoModelImpl implements IUserInfoModel {

    @Override
    public Observable<UserInfoResult> getUserInfo(String username) {
        return AccountService.getService().getUserInfo(1,username);
    }
}
