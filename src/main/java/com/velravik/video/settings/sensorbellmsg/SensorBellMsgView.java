/*
 * Callbacks a presenter uses to report the ring status it read and the outcome of setting it.
 */
package com.velravik.video.settings.sensorbellmsg;

import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.video.base.mvp.IBaseView;

public interface SensorBellMsgView extends IBaseView {
    public void onGetRingState(RingStatus ringStatus);
    public void onControlRingState(String result);
}
