/*
 * Declares the presenter call a sensor screen uses to ask for a device's magnet state.
 */
package com.velravik.video.sensor.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;

public interface ISensorPresenter extends IBasePresenter{
    void obtainMagnetState(Device device);

}
