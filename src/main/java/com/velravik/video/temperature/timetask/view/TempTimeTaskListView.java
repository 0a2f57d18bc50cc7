/*
 * Callbacks a time-task list screen receives: loading start and end, the loaded tasks, tasks being
 * removed, and an error message.
 */
package com.velravik.video.temperature.timetask.view;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;

import java.util.List;

public interface TempTimeTaskListView {

    void onLoading();

    void onGetTimeTasks(List<TemperatureTimeTask> timeTasks);

    void hideLoading();

    void onRemovingTask(List<TemperatureTimeTask> timeTasks);

    void showError(String msg);
}
