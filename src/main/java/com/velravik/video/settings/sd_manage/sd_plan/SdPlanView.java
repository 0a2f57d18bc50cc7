package com.velravik.video.settings.sd_manage.sd_plan;

import com.velravik.video.settings.repeat.model.RepeatBean;

public interface SdPlanView {


    void  showLoading();

    void  hideLoading();

    void showError(String errMsg);

    void onSetRecPlanSucc();

    void onGetStartTime(int hour,int min);

    /**
     * The second argument is named sec but is passed as the end minute, paired with hour.
     */
    void onGetEndTime(int hour,int sec);

    void onGetRepeat(RepeatBean repeatBean);
}
