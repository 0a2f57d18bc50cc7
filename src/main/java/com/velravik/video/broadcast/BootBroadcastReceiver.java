/*
 * Restores the most recently logged-in user's session on any broadcast it receives, because
 * onReceive never checks the action. When that cached user is still logged in, it writes the
 * user's token and credentials back through the account service and then installs push delivery,
 * passing whether Google Play services are available.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.VelravikApplication;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.util.ServiceUtils;

/**
 * 开机自启广播接收器
 */

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("dog", "received starting push service ...");

        User mUser = UserCache.getCache().getLastestLoginUser();
        // Nothing happens when no user is cached or the cached user is logged out.
        if (mUser != null && mUser.isLogin()) {
            //v5
            AccountService.saveAccount(mUser.getToken(),
                    mUser.getAccountName(),
                    mUser.getPassword(),
                    mUser.getUserId(),
                    true,
                    mUser.getIs_perfect());

            // Push is installed only after the account has been saved.
            PushUtils.installPush(VelravikApplication.mContext, VelravikApplication.addressPair,ServiceUtils.isGooglePlayServicesAvailable());
        }
    }
}
