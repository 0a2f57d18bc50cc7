/*
 * Presenter contract for battery levels, read from the platform or the device, with hooks to
 * pause, resume and release it.
 */
package com.velravik.video.player.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface IBatteryPresenter extends IBasePresenter{
    void getBatteryStatusFromPlatform(List<String> device_ids);
    void getBatteryStatusFromDevice(String device_id);
    void getBatteryStatusFromDeviceRegular(String device_id, long timeMillis);
    void onResume();
    void onPause();

    void release();
}
