/*
 * Presenter contract for sending a recording plan to one device channel.
 */
package com.velravik.video.settings.sd_manage.sd_plan.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

public interface SdPlanPresenter {

    void setRecPlan(String deviceId,int channelNum,RecordPlan recordPlan);
}
