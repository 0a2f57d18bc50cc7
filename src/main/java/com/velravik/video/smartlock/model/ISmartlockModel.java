/*
 * Declares the lock data calls a presenter needs, both as Observables: switching the lock with an
 * action and a password, and reading its current state.
 */
package com.velravik.video.smartlock.model;

import com.velravik.sdk.iotdevice.func.smartlock.result.ControlLockSwitchResult;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * @description 智能门锁model占位类，指定不同mode层实现
 */
public interface ISmartlockModel extends IBaseModel {
    /**
     * The password travels with the action down to the device's lock function.
     */
    Observable<ControlLockSwitchResult> controlLockSwitch(int request_id, String deviceid, LockAction action, String pwd);
    Observable<ObtainLockStateResult> obtainLockState(int request_id, String deviceid);
}
