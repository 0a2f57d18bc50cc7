/*
 * View callback that receives a device's magnet status for display.
 */
package com.velravik.video.sensor.view;

import com.velravik.sdk.iotdevice.func.magnet.constatnt.MagnetStatus;
import com.velravik.video.base.mvp.IBaseView;

public interface ISensorView extends IBaseView{
    void showMagnetState(MagnetStatus status);
}
