/*
 * Declares the splash screen's auto-login check and the auto-login call.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISplashPresenter extends IBasePresenter {

    /**
     * 自动检验账号是否合法
     */
    boolean checkAutoLogin();

    void autoLogin();

}
