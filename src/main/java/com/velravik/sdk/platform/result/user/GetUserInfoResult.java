/*
 * Builds a UserInfo from a user-info response and, when the returned user name matches the account
 * name of the user held in UserCache, copies alias, sign and photo URL onto that cached user and
 * saves it back. The constructor calls createBy right after super, so this update happens while
 * the result is being built.
 */
package com.velravik.sdk.platform.result.user;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.user.UserInfoResponse;

/**
 * 类描述：获取用户信息
 */
public class GetUserInfoResult extends PlatformApiResult<UserInfoResponse> {
    public GetUserInfoResult(UserInfoResponse userInfoResponse) {
        super(userInfoResponse);
        createBy(userInfoResponse);
    }

    private UserInfo userInfo;

    @Override
    public void createBy(UserInfoResponse response) {
        UserInfoResponse.Body body = response.body;
        if (body != null) {
            userInfo = new UserInfo(body.user_name, body.like_name, body.sign_text, body.photo_url);
            //如果获取的用户名是本地缓存用户的用户名，就将其更新
            User user = UserCache.getCache().getUser();
            // TextUtils.equals counts two nulls as equal, so a null account name and a null user
            // name also match.
            if (TextUtils.equals(user.getAccountName(), userInfo.getUserName())) {
                user.setAlias(userInfo.getAlias());
                user.setSign(userInfo.getSign());
                user.setPhotoUrl(userInfo.getPhotoUrl());
                //更新到user缓存
                UserCache.getCache().updateUser(user);
            }
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
