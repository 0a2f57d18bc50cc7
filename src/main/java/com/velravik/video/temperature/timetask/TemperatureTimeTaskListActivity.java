/*
 * Shows the timed temperature tasks of one device, identified by the "device_id" extra that
 * startActivity puts on the launching intent. onCreate reads that id, builds the presenter and
 * asks it to load tasks. The presenter answers through onGetTimeTasks or onRemovingTask, and each
 * builds a fresh adapter that reads its rows from the device held in DeviceCache. Adding and
 * editing happen in TemperatureTimeTaskActivity, which is started for a result. onActivityResult
 * refreshes the list when that screen returns RESULT_OK.
 */
package com.velravik.video.temperature.timetask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.video.temperature.timetask.presenter.TempTimeTaskListPresenter;
import com.velravik.video.temperature.timetask.presenter.TempTimeTaskListPresenterImpl;
import com.velravik.video.temperature.timetask.view.TempTimeTaskListView;
import com.velravik.video.timetask.BaseTimeTaskListActivity;
import com.velravik.video.timetask.BaseTimeTaskListAdapter;
import com.velravik.video.tip.ErrorDialog;

import java.util.List;

public class TemperatureTimeTaskListActivity extends BaseTimeTaskListActivity implements TempTimeTaskListView {
	private TempTimeTaskListPresenter presenter;
	/**
	 * The two request codes must differ so onActivityResult can tell an add from a modify; only an
	 * add triggers a reload from the device.
	 */
	public static final int REQUEST_CODE_ADD = 11002;
	private static final int REQUEST_CODE_MODIFY = 11003;
	private String deviceId;
	/**
	 * Stays null when the cached device has no extend data or its extend data is not temperature
	 * data.
	 */
	private TemperatureExtendData mTed;

	/**
	 * The caller gets its result back through its own onActivityResult with the given requestCode,
	 * and loadIntent reads the device id from the "device_id" extra.
	 */
	public static void startActivity(Activity activity, final int requestCode, final String deviceId) {
		Intent intent = new Intent(activity, TemperatureTimeTaskListActivity.class);
		intent.putExtra("device_id", deviceId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClickAdd() {
		TemperatureTimeTaskActivity.startActivityByAddNew(this, REQUEST_CODE_ADD, deviceId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the presenter is used, because every presenter call passes deviceId; it
		// throws when there is no intent or the device is not in DeviceCache.
		loadIntent();
		presenter = new TempTimeTaskListPresenterImpl(this);
		presenter.loadTimeTasks(deviceId);
	}

	private void loadIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			throw new RuntimeException("no intent !");
		}
		deviceId = intent.getStringExtra("device_id");
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device == null) {
			throw new RuntimeException("device not in cache");
		}
		DeviceExtendData extendData = device.getExtendData();
		if (extendData != null && extendData instanceof TemperatureExtendData) {
			mTed = (TemperatureExtendData) extendData;
		}
	}

	@Override
	protected void onItemClick(BaseTimeTaskListAdapter adapter, int position) {
		// The row position is handed over as the task index, which matches the order of the cached
		// list the adapter shows.
		TemperatureTimeTaskActivity.startActivityByTask(this, REQUEST_CODE_MODIFY, deviceId, position);
	}

	@Override
	public void onRefresh() {
		presenter.loadTimeTasks(deviceId);
	}

	/**
	 * A long press deletes at once by position, and the presenter removes the task from the cached
	 * list before it sends the update.
	 */
	@Override
	protected void onLongClickToDelete(BaseTimeTaskListAdapter adapter, int position) {
		//删除定时任务
		presenter.deleteTimeTask(deviceId, position);
	}

	@Override
	public void onLoading() {
		loading();
	}

	@Override
	public void hideLoading() {
		cancelLoading();
	}

	@Override
	public void showError(String error) {
        // The dialog is skipped once the activity is finishing or destroyed, because a device
        // reply can arrive after the user has left.
        if (!isFinishing() && !isActivityDestroyed()) {
            ErrorDialog.create(this, error).show();
        }
	}

	/**
	 * Only whether tasks is null or empty is checked; the new adapter reads its rows from the
	 * cached device's extend data, not from this list.
	 */
	@Override public void onGetTimeTasks(List<TemperatureTimeTask> tasks) {
		// Stops the refresh indicator whatever the result.
		mRefreshSwl.setRefreshing(false);
		if (tasks != null && !tasks.isEmpty()) {
			Device device = DeviceCache.getInstance().getDevice(deviceId);
			if (device != null) {
				TemperatureTimeTaskListAdapter adapter = new TemperatureTimeTaskListAdapter(device, this);
				getListView().setAdapter(adapter);
			}
		} else {//当没有定时任务的时候直接跳转到设置页
			onClickAdd();
		}
	}

	@Override
	public void onRemovingTask(List<TemperatureTimeTask> timeTasks) {
		mRefreshSwl.setRefreshing(false);
		// Runs right after the presenter has shortened the cached list and before the device
		// confirms, so the deleted row disappears immediately.
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (device != null) {
			TemperatureTimeTaskListAdapter adapter = new TemperatureTimeTaskListAdapter(device, this);
			getListView().setAdapter(adapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed edit leaves the list as it is. After an add, the list is reloaded
		// from the device; after a modify, only the current adapter is redrawn from the cached
		// data.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_ADD) {
				// The cast assumes the list's adapter is a BaseAdapter.
				ListAdapter adapter = getListView().getAdapter();
				if (adapter != null) {
					((BaseAdapter) adapter).notifyDataSetChanged();
				}
				presenter.loadTimeTasks(deviceId);
			}
			if (requestCode == REQUEST_CODE_MODIFY) {
				ListAdapter adapter = getListView().getAdapter();
				if (adapter != null) {
					((BaseAdapter) adapter).notifyDataSetChanged();
				}
			}
		}
	}
}
