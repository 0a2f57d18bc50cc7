/*
 * Adapts the timed temperature tasks stored in a device's TemperatureExtendData to list rows, each
 * showing a time, a repeat-and-temperature description and an enable toggle. It keeps no copy of
 * the list: getCount, getItem, fillIn and onToggleChecked read it through getTed from the device
 * on every call, so changes to that cached data show on the next redraw. Toggling a row flips the
 * task's flag in place and sends the whole list to the device, and restores the flag if the call
 * fails.
 */
package com.velravik.video.temperature.timetask;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.superapp.R;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.timetask.BaseTimeTaskListAdapter;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.LoadingDialog;
import com.galvotra.toggle.SmoothToggleButton;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TemperatureTimeTaskListAdapter extends BaseTimeTaskListAdapter {
	private Device mDevice;
	private Context mContext;
	/**
	 * Throws a RuntimeException when the device lacks temperature extend data, so a wrong device
	 * fails at construction rather than on the first redraw.
	 */
	public TemperatureTimeTaskListAdapter(Device device, Context context){
		this.mDevice=device;
		this.mContext=context;
		DeviceExtendData extendData = mDevice.getExtendData();
		if (extendData == null
				|| !(extendData instanceof TemperatureExtendData)) {
			throw new RuntimeException("TemperatureTimeTaskListAdapter temperature device extend illegal");
		}
	}

	@Override
	protected Context getContext() {
		return mContext;
	}

	@Override
	protected void fillIn(TextView timeTv, TextView eventTv, SmoothToggleButton toggle, int position) {
		// 显示时间点
		TemperatureExtendData ted = getTed();
		TemperatureTimeTask task = ted.getTimeTasks().get(position);
		// Splits the minute-of-day value into hours and minutes: 545 gives 9 and 5, which is shown
		// as "09:05".
		int hour = task.getMinutesOfDay() / 60;
		int minute = task.getMinutesOfDay() % 60;
		String times = String.format("%02d:%02d", hour, minute);
		timeTv.setText(times);

		// 显示任务
		String events = getEvent(task, ted.getUnit());
		eventTv.setText(events);

		// The toggle follows the stored flag each time the row is filled, so a flag restored after
		// a failed update shows on the next notifyDataSetChanged.
		if (task.isTaskEnable()) {
			toggle.setChecked(true, false);
		} else {
			toggle.setChecked(false, false);
		}
	}

	/**
	 * Builds "<repeat days> <text>". For an OFF action the text is the off label. Otherwise it is
	 * temperature1 plus the unit, and in AUTO mode also " - " with temperature2 plus the unit, so
	 * AUTO with 20 and 26 gives "<days> 20.0<unit> - 26.0<unit>".
	 */
	private String getEvent(TemperatureTimeTask task, TemperatureUnit unit) {
		String ret = null;
		String weekStatus = RepeatBean.getRepeatString(mContext, task.getWeekdays());
		if (task.getTaskAction() == PowerStatus.OFF) {
			ret = weekStatus + " " + mContext.getResources().getString(R.string.off);
		} else {
			String temperatureUnitString = getDegreeString(mContext, unit);
			float temperature1=task.getTemperature1();
			float temperature2=task.getTemperature2();
			// CTOF converts only local copies for Fahrenheit display, so the stored task values
			// are left as they are.
			if (unit == TemperatureUnit.FAHRENHEIT) {
				temperature1 = TemperatureUnit.CTOF(task.getTemperature1());
				temperature2 = TemperatureUnit.CTOF(task.getTemperature2());
			}
			StringBuilder extra = new StringBuilder().append(temperature1).append(temperatureUnitString);
			if (task.getMode() == Mode.AUTO) {
				extra.append(" - ").append(temperature2).append(temperatureUnitString);
			}
			ret = weekStatus + " " + extra.toString();
		}
		return ret;
	}

	/**
	 * Any unit other than FAHRENHEIT, including null, gets the Celsius label.
	 */
	private String getDegreeString(Context ctx, TemperatureUnit unit) {
		return unit == TemperatureUnit.FAHRENHEIT ? ctx.getString(R.string.temp_unit_f) : ctx.getString(R.string.temp_unit_c);
	}

	@Override
	protected void onToggleChecked(int position, View wrapper, boolean checked) {
		TemperatureExtendData ted = getTed();
		// With a null or empty list there is no row to toggle, so no request is sent.
		if (ted.getTimeTasks() == null || ted.getTimeTasks().isEmpty()) {
			return;
		}
		final TemperatureTimeTask task = ted.getTimeTasks().get(position);
		// The flag is changed on the cached task before the request, and the full list is sent
		// with the request.
		task.setTaskEnable(checked);
		LoadingDialog.createDefault(mContext).show();
		Velravik.get().getIotDeviceService()
				.getTemperatureControllerFunc(mDevice)
				.controlTemperatureTimeTask(8912, ted.getTimeTasks())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ControlTemperatureTimeTaskResult>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						LoadingDialog.getDialog().dismiss();
						// Puts the previous flag back and redraws, so the toggle shows its old
						// state again.
						task.setTaskEnable(!checked);
						notifyDataSetChanged();
						ErrorDialog.create(mContext, e.getMessage()).show();
					}

					@Override
					public void onNext(ControlTemperatureTimeTaskResult controlTemperatureTimeTaskResult) {
						LoadingDialog.getDialog().dismiss();
						// Redraws from the cached list; the result object itself is not read.
						notifyDataSetChanged();
					}
				});
	}

	@Override
	public int getCount() {
		// Reports zero rows when the device has no task list.
		return getTed().getTimeTasks()==null ? 0 : getTed().getTimeTasks().size();
	}

	private TemperatureExtendData getTed(){
		DeviceExtendData extendData = mDevice.getExtendData();
		if (extendData == null
				|| !(extendData instanceof TemperatureExtendData)) {
			throw new RuntimeException("TemperatureTimeTaskListAdapter getTed temperature device extend illegal");
		}
		return (TemperatureExtendData) extendData;
	}

	@Override
	public Object getItem(int position) {
		return getTed().getTimeTasks().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift when a task before the row is deleted.
		return position;
	}
}
