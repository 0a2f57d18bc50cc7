/*
 * Decides from the cached user whether push may run, and supplies the identity values that go with
 * it. A single lazily created instance is shared. isPushable is checked again on every call, so
 * getUserId and getAccount reflect the cache at that moment. When no logged-in user with
 * credentials is cached, both return an empty string.
 */
package com.velravik.sdk.push.permission;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * @Description: 接入权限
 */
public final class DanaPermission implements IPermission {

    private static DanaPermission instance = null;

    private DanaPermission() {}

    @Override
    public boolean isPushable() {
        User author = UserCache.getCache().getUser();
        // The account name and password must both be non-empty, and the user must be flagged as
        // logged in. TextUtils counts null as empty. The cached user itself is read without a null
        // check.
        if (!TextUtils.isEmpty(author.getAccountName()) && !TextUtils.isEmpty(author.getPassword()) && author.isLogin()) {
            return true;
        }
        return false;
    }

    public String getUserId() {
        return isPushable() ? UserCache.getCache().getUser().getUserId() : "";
    }

    public String getAccount() {
        return isPushable() ? UserCache.getCache().getUser().getAccountName() : "";
    }

    public int getAppType() {
        return AppType.ANDROID.getNum();
    }

    public int getApiType() {
        return MetaDataUtil.getApiType(Velravik.get().getBuilder().getContext());
    }

    public static DanaPermission getInstance() {
        if (instance == null) {
            synchronized (DanaPermission.class) {
                if (instance == null) {
                    instance = new DanaPermission();
                }
            }
        }
        return instance;
    }
}
