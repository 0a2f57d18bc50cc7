/*
 * Contract for sending a hub's full defence time task list under a request id.
 */
package com.velravik.video.settings.hubdefence.defencetask;

import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface DefenceTaskPresenter extends IBasePresenter {
	void controlDenfenceTime(int requestId, List<HubDefenceTimeTask> tasks);
}
