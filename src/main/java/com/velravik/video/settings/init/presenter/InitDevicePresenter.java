/*
 * Maintenance actions a screen can ask for on a device, chosen by device id and channel: reboot,
 * reset and SD format, plus start and stop hooks for SD format state checks.
 */
package com.velravik.video.settings.init.presenter;

public interface InitDevicePresenter {
    void restartDevice(String deviceId, int chn);

    void reset(String deviceId, int chn);

    void formatSd(String deviceId, int chn);

    void startCheckSdFormatState(String deviceId);

    void stopCheckSdFormatState();

}
