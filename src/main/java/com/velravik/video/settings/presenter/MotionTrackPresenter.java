/*
 * Presenter contract for reading and changing a device's motion-tracking status, added on top of
 * IBasePresenter.
 */
package com.velravik.video.settings.presenter;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.video.base.mvp.IBasePresenter;

public interface MotionTrackPresenter extends IBasePresenter {
    void getMotionTrackStatus(String deviceId);
    void setMotionTrackStatus(String deviceId,MotionTrackStatus tempStatus);
}
