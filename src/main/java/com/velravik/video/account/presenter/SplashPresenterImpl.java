/*
 * Decides at startup whether the last logged-in user can be restored and, after a short delay,
 * restores that session in the user cache, the SDK and push registration before telling the
 * ISplashView. checkAutoLogin is the gate; autoLogin reads the latest user directly, so it expects
 * checkAutoLogin to have returned true first.
 */
package com.velravik.video.account.presenter;

import android.os.Handler;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.view.ISplashView;
import com.velravik.video.util.ServiceUtils;

public class SplashPresenterImpl implements ISplashPresenter {
	private ISplashView splashView;
	private LoginModelImpl loginModel;

	public SplashPresenterImpl(ISplashView splashView) {
		this.splashView = splashView;
		loginModel = new LoginModelImpl();
	}

	@Override
	public boolean checkAutoLogin() {
        // True only when a latest user exists and is marked logged in; if the current cached user
        // is not logged in, it is first replaced with the latest user's token, name, password, id
        // and profile flag.
        if (UserCache.getCache().getLastestLoginUser() != null) {
            if (UserCache.getCache().getLastestLoginUser().isLogin()) {
                if (!UserCache.getCache().getUser().isLogin()) {
                    User lastestLoginUser = UserCache.getCache().getLastestLoginUser();
                    UserCache.getCache().saveUser(lastestLoginUser.getToken(), lastestLoginUser.getAccountName(), lastestLoginUser.getPassword(), lastestLoginUser.getUserId(), true,lastestLoginUser.getIs_perfect());
                }
                return true;
            }
        }
        return false;
    }

	@Override
	public void autoLogin() {
        // Posts to a handler on the calling thread's looper, 1001 ms later, so it must be called
        // from a thread that has a looper.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                User lastestLoginUser = UserCache.getCache().getLastestLoginUser();
                UserCache.getCache().saveUser(lastestLoginUser.getToken(), lastestLoginUser.getAccountName(), lastestLoginUser.getPassword(), lastestLoginUser.getUserId(), true,lastestLoginUser.getIs_perfect());
                SdkManager.get().setUser(lastestLoginUser.getUserId(), lastestLoginUser.getAccountName(), lastestLoginUser.getToken(), AuthType.TOKEN);
                PushUtils.installPush(VelravikApplication.mContext,VelravikApplication.addressPair,ServiceUtils.isGooglePlayServicesAvailable());
				splashView.notifyAutoLoginResult("SUCCESS");
				// A presenter with a null view is used only to store the default country code in
				// the application field.
				new LoginPresenterImpl(null).getCurrentCountryCode();
                Log.e("dwj123","splash act postdelay");
			}
        },1001);

	}

}
