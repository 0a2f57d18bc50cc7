/*
 * Screen callbacks a presenter uses to show loading, errors and success, and to deliver a
 * recording plan's times and repeat settings.
 */
package com.velravik.video.settings.sd_manage.sd_plan;

import com.velravik.video.settings.repeat.model.RepeatBean;

public interface SdPlanView {


    void  showLoading();

    void  hideLoading();

    void showError(String errMsg);

    void onSetRecPlanSucc();

    void onGetStartTime(int hour,int min);

    void onGetEndTime(int hour,int min);

    void onGetRepeat(RepeatBean repeatBean);
}
