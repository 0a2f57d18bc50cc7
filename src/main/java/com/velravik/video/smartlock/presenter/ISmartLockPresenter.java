/*
 * Declares lock screen actions: switch the lock, read its state once, or poll it repeatedly until
 * stopObtainLockState cancels the polling.
 */
package com.velravik.video.smartlock.presenter;

import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.video.base.mvp.IBasePresenter;

/**
 * @description 智能门锁Presenter占位类，指定不同presenter层实现
 */
public interface ISmartLockPresenter extends IBasePresenter {
    void controlLockSwitch(String deviceid, LockAction action, String pwd);

    void obtainLockState(String deviceid);

    void obtainLockStateOnTime(String deviceid);

    void stopObtainLockState();

}
