/*
 * Declares the actions a light control screen can trigger: load a device's state; change its
 * brightness, power, color or color theme; and check whether it supports timed tasks.
 */
package com.velravik.video.light.presenter;

import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;

public interface LightPresenter {

    void loadData(String deviceId);

    void setBrightness(String deviceId, int brightness);

    void setPowerOnOff(String deviceId);

    void setLightColor(String mDeivceID, int color);

    /**
     * 查询设备是否支持定时开关、间隔开关等任务
     */
    void checkSupportTimeTask(String deivceID);

    /**
     * 设置彩灯的主题
     */
    void setColorTheme(String deivceID, LightColorTheme colorTheme);
}
