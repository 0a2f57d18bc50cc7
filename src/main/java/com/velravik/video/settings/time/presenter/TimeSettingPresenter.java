/*
 * Contract for loading and writing a device's time and time zone by device ID.
 */
package com.velravik.video.settings.time.presenter;

/**
 * Presenter定义
 */

public interface TimeSettingPresenter {

    void loadData(String mDeivceId);

    void setTime(String mDeivceId, long time, String tempTimeZone, int zoneNum);
}
