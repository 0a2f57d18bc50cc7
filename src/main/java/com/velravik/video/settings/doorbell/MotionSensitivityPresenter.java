/*
 * Contract for sending a doorbell's motion detection flag, regions, distance length and recording
 * time.
 */
package com.velravik.video.settings.doorbell;

import com.velravik.video.base.mvp.IBasePresenter;

public interface MotionSensitivityPresenter extends IBasePresenter{
    void setMotionDetect(String deviceId, int channelNo, int flag, int regionCount, int[] region, int length, int time);
}
