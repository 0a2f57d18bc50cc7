/*
 * Declares the password operations for a device: checking whether one exists, setting a first one,
 * verifying it, resetting it and changing it.
 */
package com.velravik.video.lock.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IPwdPresenter extends IBasePresenter {

    void checkHasPwd(String devId);

    void initPwd(String devId, String firPwd, String secPwd);

    void checkPwd(String devId, String pwd);

    void findPwd(String devId, String danaPesw, String firPwd, String newPwd);

    void modifyPwd(String devId, String old_password, String firPwd, String newPwd);
}
