/*
 * Turns task list requests from the view into device calls and reports back through
 * TempTimeTaskListView. Both operations look the device up in DeviceCache by id and receive
 * results on the Android main thread. Loading only forwards the fetched list. Deleting edits the
 * cached list first, updates the view, and then sends the shortened list to the device.
 */
package com.velravik.video.temperature.timetask.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.video.temperature.timetask.view.TempTimeTaskListView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TempTimeTaskListPresenterImpl implements TempTimeTaskListPresenter {
	private final TempTimeTaskListView view;

	public TempTimeTaskListPresenterImpl(TempTimeTaskListView view) {
		this.view = view;
	}

	@Override
	public void loadTimeTasks(String deviceId) {
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		Velravik.get().getIotDeviceService()
				.getTemperatureControllerFunc(device)
				.obtainTemperatureTimeTask(1289)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ObtainTemperatureTimeTaskResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(ObtainTemperatureTimeTaskResult result) {
						// Only a successful fetch reaches the view; the list is forwarded as the
						// device returned it.
						view.onGetTimeTasks(result.getTimeTasks());
					}
				});
	}

	@Override
	public void deleteTimeTask(String deviceId, final int position) {
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device != null) {
			DeviceExtendData extendData = device.getExtendData();
			if (extendData != null && extendData instanceof TemperatureExtendData) {
				TemperatureExtendData ted = (TemperatureExtendData) extendData;
				List<TemperatureTimeTask> tasks = ted.getTimeTasks();
				// Removes by index from the same list the adapter reads, so position must match
				// the adapter row, and an index outside the list throws.
				tasks.remove(position);
				// The view is told before the device answers, so the row vanishes at once.
				view.onRemovingTask(tasks);
				view.onLoading();
				Velravik.get().getIotDeviceService()
						.getTemperatureControllerFunc(device)
						.controlTemperatureTimeTask(6573, tasks)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<ControlTemperatureTimeTaskResult>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(Throwable e) {
								view.hideLoading();
								view.showError(e.getMessage());
							}

							@Override
							public void onNext(ControlTemperatureTimeTaskResult controlTemperatureTimeTaskResult) {
								view.hideLoading();
								// The device's returned list is passed on, and onGetTimeTasks
								// opens the add screen when that list is empty, so deleting the
								// last task leads there.
								view.onGetTimeTasks(controlTemperatureTimeTaskResult.getTimeTasks());
							}
						});
			}
		}
	}

}
