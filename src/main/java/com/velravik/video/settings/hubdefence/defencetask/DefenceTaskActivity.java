/*
 * Edits one time window of a hub's defence schedule and saves the whole schedule to the device.
 * loadIntent copies the passed task list into timeTasks and picks the entry at numModify for
 * editing, or makes a new every-day 00:00–23:59 task when there is no index or list. The time
 * pickers, the repeat screen result and loadIntent itself all go through the onGet callbacks,
 * which update both the hour/minute fields and recordPlan. onClickEnsure checks that start comes
 * before end, puts recordPlan into the list and hands the list to the presenter, whose success
 * callback closes the screen.
 */
package com.velravik.video.settings.hubdefence.defencetask;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefenceTaskActivity extends BaseActivity implements DefenceTaskView {
	/**
	 * Extra keys built from the class name; startActivity writes them and loadIntent reads them.
	 */
	private static final String KEY_DEVICE_ID = DefenceTaskActivity.class.getName() + ".KEY_DEVICE_ID";
	private static final String KEY_PLAN = DefenceTaskActivity.class.getName() + ".KEY_PLAN";
	private static final String KEY_RECORD_NO = DefenceTaskActivity.class.getName() + ".KEY_RECORD_NO";

	/**
	 * With start defaulting to 0:00, a new task covers 00:00 to 23:59.
	 */
	private static final int DEFAULT_END_HOUR = 23;
	private static final int DEFAULT_END_MINUTE = 59;

	@BindView(R.id.velravik_setting_sd_plan_start_time_tv)
	TextView startTv;
	@BindView(R.id.velravik_setting_sd_plan_end_time_tv)
	TextView endTv;
	@BindView(R.id.velravik_setting_sd_plan_repeat_tv)
	TextView repeatTv;
	DefenceTaskPresenter mPresenter;
	private String mDeivceId;

	/**
	 * Task being edited; the picker and repeat callbacks write into it directly.
	 */
	private HubDefenceTimeTask recordPlan;

	/**
	 * Copy taken at load time for checkModified; stays null for a new task.
	 */
	private HubDefenceTimeTask originPlan;
	private int startHour;
	private int startMinute;
	private int endHour = DEFAULT_END_HOUR;
	private int endMinute = DEFAULT_END_MINUTE;
	/**
	 * Full list sent to the device, filled from the intent extra.
	 */
	ArrayList<HubDefenceTimeTask> timeTasks = new ArrayList<>();
	/**
	 * Index of the edited task in timeTasks, or -1 for a new one. Once a new task is added, this
	 * holds its index, so a save retried after a failure replaces the entry instead of adding it
	 * twice.
	 */
	private int numModify;

	@OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
	void onClickStartTime() {
		// Opens at the current start time in 24-hour mode.
		TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				onGetStartTime(hourOfDay, minute);
			}
		}, startHour, startMinute, true);
		dialog.show();
	}

	@OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
	void onClickEndTime() {
		TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				onGetEndTime(hourOfDay, minute);
			}
		}, endHour, endMinute, true);
		dialog.show();
	}

	@OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
	void onClickRepeat() {
		RepeatBean rb = null;
		if (recordPlan != null) {
			// Seeds the repeat screen with the current weekdays; its answer arrives in
			// onActivityResult under request code 90.
			rb = new RepeatBean(recordPlan.getWeekdays());
		}
		RepeatPlanSelectActivity.startActivityWithoutOnce(this, 90, rb);
	}

	@OnClick(R.id.velravik_setting_sd_manage_ensure_iv)
	void onClickEnsure() {
		if (recordPlan == null) {
			ErrorDialog.create(this, R.string.not_valid_params)
					.show();
		} else {
			if (recordPlan.getWeekdays() == null) {
				recordPlan.setWeekdays(RepeatBean.once().getWeek());
			}
			// Times are compared as minutes of the day, for example 08:30 is 510 and 23:59 is
			// 1439. Equal times and a start after the end each get their own error, so a window
			// cannot cross midnight.
			if (startHour * 60 + startMinute == endHour * 60 + endMinute) {
				ErrorDialog.create(this, R.string.air_night_mode_toast)
						.show();
			} else if (startHour * 60 + startMinute > endHour * 60 + endMinute) {
				ErrorDialog.create(this, R.string.air_night_mode_toast1)
						.show();
			} else {
				recordPlan.setStartMinutes(startHour * 60 + startMinute);
				recordPlan.setEndMinutes(endHour * 60 + endMinute);
				recordPlan.setTaskEnable(true);
				// For a new task in a list of two, the task is appended and numModify becomes 2.
				if (numModify ==-1) {
					timeTasks.add(recordPlan);
					numModify = timeTasks.size() - 1;
				} else {
					timeTasks.set(numModify, recordPlan);

				}
				// The whole list is sent, not only the edited entry.
				mPresenter.controlDenfenceTime(1, timeTasks);
			}
		}
	}

	public static void startActivity(Context context, String mDeviceId,
	                                 List<HubDefenceTimeTask>plans,int numModify) {
		Intent i = new Intent(context, DefenceTaskActivity.class);
		i.putExtra(KEY_DEVICE_ID, mDeviceId);
		// The cast throws ClassCastException unless the list's runtime class is Serializable.
		i.putExtra(KEY_PLAN, (Serializable)plans);
		i.putExtra(KEY_RECORD_NO,numModify);
		context.startActivity(i);
	}

	@OnClick(R.id.velravik_socket_title_back)
	void onClickBack() {
		// The discard prompt appears only when checkModified reports a change. OK finishes the
		// screen; the other button only closes the dialog.
		if (checkModified()) {
			new InfoDialog(this).hasTitleView(false)
					.setInfoMessage(R.string.abandon_all_changes)
					.onDialogClick(new InfoDialog.OnDialogClickListener() {
						@Override
						public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
							dialog.dismiss();
							if (which == InfoDialog.BUTTON.OK) {
								finish();
							}
						}
					}).show();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		onClickBack();
	}

	private boolean checkModified() {
		if ((recordPlan == null && originPlan == null)) {
			return false;
		}
		if (recordPlan == null) {
			return false;
		}
		return !recordPlan.equals(originPlan);
	}

	private void loadIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
		if (TextUtils.isEmpty(deviceID)) {
			finish();
		}
		mDeivceId = deviceID;
		// -1 marks a new task.
		numModify = intent.getIntExtra(KEY_RECORD_NO,-1);
		List<HubDefenceTimeTask> extra = (List<HubDefenceTimeTask>) intent.getSerializableExtra(KEY_PLAN);
		if (null != extra) {
			for (int i = 0; i < extra.size(); i++) {
				timeTasks.add(extra.get(i));
			}
			if (numModify!=-1){
			recordPlan = extra.get(numModify);
			// Stored minutes are split into hour and minute, for example 510 gives 8 and 30.
			startHour  = recordPlan.getStartMinutes()/60;
			startMinute = recordPlan.getStartMinutes()%60;
			endHour  = recordPlan.getEndMinutes()/60;
			endMinute = recordPlan.getEndMinutes()%60;
			// Copied so that later setters on recordPlan leave originPlan unchanged.
			originPlan = recordPlan.copy();
			}
		}


		if (null== recordPlan ) {
			recordPlan = new HubDefenceTimeTask();
			recordPlan.setWeekdays(RepeatBean.everyday().getWeek());
		}

		// Goes through the same callbacks the pickers use, so the text views and recordPlan start
		// out consistent.
		List<Weekday> week = recordPlan.getWeekdays();
		onGetRepeat(new RepeatBean(week));
		onGetStartTime(startHour,startMinute);
		onGetEndTime(endHour,endMinute);
	}

	@Override
	public void onGetStartTime(int h, int m) {
		startHour = h;
		startMinute = m;
		// Two-digit fields, for example 8 and 5 show as "08:05".
		startTv.setText(String.format("%02d:%02d", h, m));
		recordPlan.setStartMinutes(h*60+m);
	}

	@Override
	public void onGetEndTime(int h, int m) {
		endHour = h;
		endMinute = m;
		endTv.setText(String.format("%02d:%02d", h, m));
		recordPlan.setEndMinutes(h*60+m);
	}

	@Override
	public void onGetRepeat(RepeatBean repeatBean) {
		String string = repeatBean.getRepeatString();
		repeatTv.setText(string);
		recordPlan.setWeekdays(repeatBean.getWeek());
	}

	@Override
	public void hideLoading() {
		cancelLoading();
	}

	@Override
	public void showLoading() {
		loading();
	}

	@Override
	public void showError(String message) {
		// No dialog is shown while the activity is paused.
		if (!isActivityPaused()) {
			ErrorDialog.create(this, message).show();
		}
	}

	@Override
	public void onSetRecPlanSucc() {
		// Uses the application context because the activity finishes right after.
		ToastUtil.showToast(getApplicationContext(), R.string.success);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on an OK result from the repeat screen carrying a RepeatBean.
		if (requestCode == 90 && resultCode == RESULT_OK) {
			// 重复周期回调
			if (data == null)
				return;

			Serializable bean = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
			if (bean != null && bean instanceof RepeatBean) {
				onGetRepeat((RepeatBean) bean);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_defence_task);
		ButterKnife.bind(this);

		loadIntent();

		// Built after loadIntent because it needs mDeivceId. That device's hub id is looked up
		// again in DeviceCache to get the hub device the presenter controls.
		mPresenter = new DefenceTaskPreseneterImpl(this, DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(mDeivceId).getHubDeviceId()));
	}
}
