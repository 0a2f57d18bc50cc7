/*
 * Display callbacks for a light setting screen: an on/off status value, an on-time string, and
 * opening the on-plan editor.
 */
package com.velravik.video.flightplan.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ILampLSettingView  extends IBaseView {

    void setLightStatus(int alarmReocrdOnOff);

    void setLightOnTime(String time);

    void openSetLightOnPlan();
}
