/*
 * Logs a user in through the account service, choosing email or phone as the account type from the
 * username itself.
 */
package com.velravik.video.account.model;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.google.android.gms.common.GoogleApiAvailability;

import rx.Observable;

public class LoginModelImpl implements ILoginModel {

    public LoginModelImpl() {

    }


    @Override
    public Observable<UserLoginResult> login(String username, String password, LoginDetect terminal_check, String app_lang) {
        // The Play Services availability code is only logged; it does not change the login
        // request.
        int haveGoogleService = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(VelravikApplication.get());
        LogUtil.d("googleService", "googlePlayServicesAvailable = " + haveGoogleService);
        UserType userType = username.contains("@") ? UserType.EMAIL : UserType.PHONE;
        return AccountService.getService().login(1, username, password,
                userType, "", "", null, terminal_check, app_lang);
    }

}
