/*
 * Implements logout by forwarding to AccountService.getService() with argument 0 and returning its
 * Observable unchanged, leaving scheduling to the caller.
 */
package com.velravik.video.personalcenter.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class LogoutImpl implements ILogoutModel {



    @Override
    public Observable<UserLogoutResult> logout() {
        return AccountService.getService().logout(0);
    }
}
