/*
 * Sends the hub's defence time task list through HubFunc and reports the outcome to the view. The
 * constructor installs the hub device on HubFunc. Each request shows loading first, then on the
 * main thread hides it and calls either the success callback or showError.
 */
package com.velravik.video.settings.hubdefence.defencetask;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.ControlDenfenceTimeResult;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DefenceTaskPreseneterImpl implements DefenceTaskPresenter {
	DefenceTaskView view;
	private HubFunc mFunc;
	private Device mHubDevice;


	public DefenceTaskPreseneterImpl(DefenceTaskView view, Device hubDev) {
		this.view = view;
		mHubDevice = hubDev;
		mFunc = new HubFunc();
		// An install failure is only printed; the presenter is still created.
		try {
			mFunc.install(mHubDevice);
		} catch (NotSupportFuncException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void controlDenfenceTime(int requestId, List<HubDefenceTimeTask> tasks) {
		//显示Loading！
		view.showLoading();
		// Results are observed on the main thread because the view callbacks update the UI.
		mFunc.controlDenfenceTime(requestId, tasks).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ControlDenfenceTimeResult>() {
					@Override
					public void call(ControlDenfenceTimeResult controlDenfenceTimeResult) {
						//Success!
						if (view != null) {
							view.hideLoading();
							view.onSetRecPlanSucc();
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						//Error!
						if (view != null) {
							view.hideLoading();
							view.showError(throwable.getMessage());
						}
					}
				});


	}
}
