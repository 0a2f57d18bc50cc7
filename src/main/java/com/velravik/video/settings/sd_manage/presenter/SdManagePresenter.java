/*
 * Presenter contract: load a channel's record plans, or send one changed plan.
 */
package com.velravik.video.settings.sd_manage.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

public interface SdManagePresenter {

    void loadPlans(String deviceId, int channelNo);


    void modifyPlan(String deviceId, RecordPlan plan, int channelNo);

}
