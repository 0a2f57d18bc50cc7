/*
 * Presenter contract for setting a device's night-mode report frequency.
 */
package com.velravik.video.settings.aqinight;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IReportFrequencyPresenter extends IBasePresenter {

    void controlNightModeFrequency(int time);
}
