/*
 * Declares the calls a device settings screen makes on its presenter; most take a device id, while
 * obtainSN and obtainNightMode take none.
 */
package com.velravik.video.settings.presenter;

public interface SettingPresenter {
    void loadData(String deviceId);

    /**
     * 设置告警状态
     */
    void setAlarm(String deivceID, boolean isEnable);

    void checkCurtain(String deviceId);

    void deleteDevice(String deviceId);

    void loadSecurityState(String deviceId, int visibility);

    void obtainSN();

    void obtainVoiceAbility(String devideId);

    void obtainNightMode();
}
