/*
 * Declares what a flood-light settings presenter offers: reading and writing a plan and an
 * on-time.
 */
package com.velravik.video.flightplan.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ILampLSettingPresenter extends IBasePresenter{
    void getFloodLightPlan();
    void setFloodLightPlan(String plan);
    void getFloodLightOnTime();
    void setFloodLightOnTime(String timePlan);
}
