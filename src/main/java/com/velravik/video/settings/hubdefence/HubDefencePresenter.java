/*
 * Presenter contract for the hub defence screen: fetch the time tasks and send an edited task list
 * back.
 */
package com.velravik.video.settings.hubdefence;

import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface HubDefencePresenter extends IBasePresenter {

    void obtainDefenceTime(int requestId);

    void controlDenfenceTime(int requestId, List<HubDefenceTimeTask> timeTasks);
}
