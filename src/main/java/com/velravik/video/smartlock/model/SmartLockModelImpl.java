/*
 * Implements the lock model by looking the device up in the device cache, fetching its smart lock
 * function from the IoT device service and delegating the call to it. Both methods turn an
 * unsupported-function exception into an error Observable, so the presenter handles that case in
 * its error callback instead of catching it.
 */
package com.velravik.video.smartlock.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartlock.SmartLockFunc;
import com.velravik.sdk.iotdevice.func.smartlock.result.ControlLockSwitchResult;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

/**
 * @description 智能门锁model实现类
 */
public class SmartLockModelImpl implements ISmartlockModel {
    @Override
    public Observable<ControlLockSwitchResult> controlLockSwitch(int request_id, String deviceid, LockAction action, String pwd) {
        Observable<ControlLockSwitchResult> controlLockState = null;
        try {
            Device device = DeviceCache.getInstance().getDevice(deviceid);
            SmartLockFunc smartLockFunc = Velravik.get().getIotDeviceService().getSmartLockFunc(device);
            controlLockState = smartLockFunc.controlLockSwitch(request_id, action, pwd);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
            // The caught exception is swapped for a NotInstalledDeviceException delivered through
            // Observable.error, so subscribers see the failure in onError like any other request
            // failure.
            controlLockState = Observable.error(new NotInstalledDeviceException());
        }
        return controlLockState;
    }

    @Override
    public Observable<ObtainLockStateResult> obtainLockState(int request_id, String deviceid) {
        Observable<ObtainLockStateResult> obtainLockState = null;
        try {
            // The cache lookup and function fetch run on every call, so each poll from the
            // presenter resolves the device afresh.
            Device device = DeviceCache.getInstance().getDevice(deviceid);
            SmartLockFunc smartLockFunc = Velravik.get().getIotDeviceService().getSmartLockFunc(device);
            obtainLockState = smartLockFunc.obtainLockState(1);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
            obtainLockState = Observable.error(new NotInstalledDeviceException());
        }
        return obtainLockState;
    }
}
