/*
 * Presenter calls to fetch a device channel's motion-detection state and schedule, and to send a
 * new schedule.
 */
package com.velravik.video.settings.doorbell;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IMotionDetectPresenter extends IBasePresenter {
	void getMotionDetect(String deviceId, int channel);

	void getDetectTime(String deviceId, int channel);

	void setDetectTime(String deviceId, int channel, String starttime, String endtime, int[] weeks, int on);
}
