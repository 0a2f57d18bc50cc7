/*
 * Loads a device's timed temperature tasks and deletes one by position.
 */
package com.velravik.video.temperature.timetask.presenter;

public interface TempTimeTaskListPresenter {
	void loadTimeTasks(String deviceId);

	void deleteTimeTask(String deviceId, int position);
}
