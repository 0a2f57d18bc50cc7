/*
 * Callbacks that the hub defence presenter uses to report loading, errors and fetched tasks to the
 * screen.
 */
package com.velravik.video.settings.hubdefence;

import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface HubDefenceView extends IBaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMessage);

    void onGetTask(List<HubDefenceTimeTask> taskList);

    void onModifyTaskSucc();

    void onGetEmpty();
}
