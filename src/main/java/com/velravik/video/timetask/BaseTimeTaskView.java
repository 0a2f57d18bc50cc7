/*
 * Declares the callbacks through which a time task screen shows loaded values, progress and
 * errors.
 */
package com.velravik.video.timetask;

import com.velravik.video.settings.repeat.model.RepeatBean;

public interface BaseTimeTaskView {

    void onGetHour(int hour);

    void onGetMinute(int minute);

    void onGetSwitchStatus(boolean status);

    void onGetRepeat(RepeatBean repeatBean);

    void showLoading();

    void hideLoading();

    void showError(String message);

}
