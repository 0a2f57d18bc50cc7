/*
 * Declares the sharing screen's actions, each loading or changing data and reporting back to the
 * view.
 */
package com.velravik.video.smartlock.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ILockSharePresenter extends IBasePresenter {

    void loadSharedFriendList(String deviceId);

    void loadDevLocalUserList(String deviceId);


    void cancelShareWithPwd(String deviceId, String userAcc, String pwd);
}
