/*
 * Entry point for loading a device's time zone rows by device ID.
 */
package com.velravik.video.settings.time.devicezone.presenter;

public interface DeviceTimeZonePresenter {
    public void loadData(String deviceId);
}
