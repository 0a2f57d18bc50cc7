/*
 * Operations the sensor bell screen asks of its presenter: read a device's ring status, and set it
 * to a given RingStatus.
 */
package com.velravik.video.settings.sensorbellmsg;

import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;

public interface SensorBellMsgPresenter extends IBasePresenter {
    public void obtainRingState(Device device);
    public void controlRingState(Device device,final RingStatus ringStatus);
}
