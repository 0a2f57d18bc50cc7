/*
 * Presenter operations for night mode: read and write the start/stop window and switch state, and
 * read the report frequency.
 */
package com.velravik.video.settings.aqinight;

import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IAqiNightPresenter extends IBasePresenter {
    void obtainNightModeTime();

    void controlNightModeTime(int startTime, int stopTime);

    void obtainNightMode();

    void controlNightModeState(NightModeSwitch switchState);

    void obtainNightModeFrequency();
}
