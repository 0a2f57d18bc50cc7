/*
 * Callbacks the timer-task list screen implements so the presenter can show loading, errors and
 * loaded tasks.
 */
package com.velravik.video.light.timetask.list;

import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;

import java.util.List;

public interface LightTimeTaskListView {

  void showLoading();

  void hideLoading();

  void showError(String err);

  void onGetTimeTasks(List<SmartLightTimeTask> taskList);
}
