/*
 * Converts a list of user-info replies into UserInfo objects in response order. For any entry
 * whose user name matches the cached account, it writes the alias, signature and photo URL back to
 * UserCache.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class UserInfosResult extends PlatformApiResult<UserInfosResponse> {

    /**
     * Initialised before createBy runs, because field initialisers execute after super returns;
     * the list stays empty for a null response.
     */
    private List<UserInfo> userInfos = new ArrayList<>();

    public UserInfosResult(UserInfosResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserInfosResponse response) {
        if (response == null) {
            return;
        }
        List<UserInfosResponse.Body> infoRspList = response.body;
        // body is a list and must be non-null when response is. With cached account A and entries
        // B then A, only the second entry updates the cache, and both are added.
        for (UserInfosResponse.Body body : infoRspList) {
            UserInfo tmpUserInfo = new UserInfo(body.user_name, body.like_name, body.sign_text, body.photo_url);
            User user = UserCache.getCache().getUser();
            //不是登录的账号的不用去更新数据库
            if (TextUtils.equals(user.getAccountName(), tmpUserInfo.getUserName())) {
                user.setAlias(tmpUserInfo.getAlias());
                user.setSign(tmpUserInfo.getSign());
                user.setPhotoUrl(tmpUserInfo.getPhotoUrl());
                UserCache.getCache().updateUser(user);
            }
            userInfos.add(tmpUserInfo);
        }
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
