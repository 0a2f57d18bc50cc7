/*
 * Contract for loading a device's light time tasks and removing one by position.
 */
package com.velravik.video.light.timetask.list.presenter;

public interface LightTimeTaskListPresenter {

    void loadTimeTasks(String deviceId);

    void removeTimeTask(String deviceId,int position);
}
