/*
 * Presenter actions for the device wifi screen, each taking the device id.
 */
package com.velravik.video.settings.devwifi.presenter;

import com.velravik.sdk.device.bean.ApWifiInfo;

public interface DevWifiInfoPre {

    void getDevWifi(String devId);

    void getDevWifiList(String devId);

    void setDevWifi(String devId, ApWifiInfo apWifiInfo);
}
