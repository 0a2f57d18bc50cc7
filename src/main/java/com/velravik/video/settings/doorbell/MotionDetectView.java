/*
 * Callbacks a presenter uses to hand a device's motion detection flag, plan status and schedule to
 * the screen.
 */
package com.velravik.video.settings.doorbell;

import com.velravik.video.base.mvp.IBaseView;

public interface MotionDetectView extends IBaseView {

    void onGetMotionDetectState(int status);

    void onGetMotionTimeState(int status);

    void onGetMotionTime(String startTime, String endTime, int[] week);
}
