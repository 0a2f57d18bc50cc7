/*
 * Callbacks a night-mode presenter uses to deliver loaded start/stop times, switch state and
 * frequency, plus each set call's result.
 */
package com.velravik.video.settings.aqinight;

import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.video.base.mvp.IBaseView;

public interface AqiNightView extends IBaseView {
    void onLoadNightTime(int startTime, int stopTime);

    void onLoadNightMode(NightModeSwitch result);

    void onLoadFrequency(int time);

    void onSetStartTime(String result);

    void onSetEndTime(String result);

    void onSetNightMode(String result);
}
