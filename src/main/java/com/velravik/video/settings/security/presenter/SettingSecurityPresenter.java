/*
 * Actions the security settings screen asks for: load a device channel's alarm levels, and change
 * the motion, sound or PIR level.
 */
package com.velravik.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityPresenter {
    void loadData(String deviceID, int chanNo);

    void setMotionDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo);

    void setSoundDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo);

    void setPirLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo);
}
