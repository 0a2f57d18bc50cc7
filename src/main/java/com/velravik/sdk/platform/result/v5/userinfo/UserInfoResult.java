/*
 * Builds a UserInfo from a user-info reply. When that info belongs to the account held in
 * UserCache, it copies the alias, signature and photo URL into the cached user and saves it
 * through updateUser. All of this happens once, in createBy, called from the constructor.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;

public class UserInfoResult extends PlatformApiResult<UserInfoResponse> {

    private UserInfo info;

    public UserInfoResult(UserInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserInfoResponse response) {
        if (response == null || response.body == null) {
            return;
        }
        UserInfoResponse.Body body = response.body;
        // info is set before the account check, so getUserInfo returns it even for other accounts;
        // a null response or body leaves it null.
        info = new UserInfo(body.user_name, body.like_name, body.sign_text, body.photo_url);
        User user = UserCache.getCache().getUser();
        //不是登录的账号的不用去更新数据库
        String accountName = info.getUserName();
        if (!TextUtils.equals(user.getAccountName(), accountName)) {
            return;
        }
        user.setAlias(info.getAlias());
        user.setSign(info.getSign());
        user.setPhotoUrl(info.getPhotoUrl());
        UserCache.getCache().updateUser(user);
    }

    public UserInfo getUserInfo() {
        return info;
    }
}
