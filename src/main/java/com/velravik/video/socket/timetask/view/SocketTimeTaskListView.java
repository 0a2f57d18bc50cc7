/*
 * Callbacks a time task list presenter uses to show loading, deliver task lists and report errors.
 */
package com.velravik.video.socket.timetask.view;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;

import java.util.List;

public interface SocketTimeTaskListView {
    void showLoading();

    void hideLoading();

    void onGetTimeTasks(List<SmartSocketTimeTask> timeTaskList);

    void showError(String message);
}
