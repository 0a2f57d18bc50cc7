/*
 * View callbacks showing two phone time strings and a long progress time value.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IOtherView extends IBaseView {

    void showPhoneTime(String currentTime, String time);

    void showTimeProgress(long mCurrentTimeMillis);
}
