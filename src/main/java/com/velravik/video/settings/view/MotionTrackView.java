/*
 * Callbacks through which a view receives motion-tracking status reads, status writes and error
 * messages.
 */
package com.velravik.video.settings.view;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.video.base.mvp.IBaseView;

public interface MotionTrackView extends IBaseView {
    void onGetMotionTrackStatus(MotionTrackStatus status);

    void onMotionError(String error);

    void onSetMotionTrackStatus();
}
