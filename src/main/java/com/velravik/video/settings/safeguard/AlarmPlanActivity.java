/*
 * Lets the user edit one guard plan's start time, end time and repeat days, then returns the plan
 * to the caller as an activity result. Callers launch it through startActivity with a device id,
 * an optional GuardPlan and some positions. loadIntent parses the plan's "HH:MM:SS" times into
 * hour and minute fields and keeps a snapshot in originPlan so edits can be detected. Each picker
 * callback (onGetStartTime, onGetEndTime, onGetRepeat) updates both its label and recordPlan, so
 * recordPlan tracks the screen. The overridden finish() returns RESULT_OK with recordPlan and the
 * list position.
 */
package com.velravik.video.settings.safeguard;

import android.app.Activity;
import android.app.TimePickerDialog;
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
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.repeat.selectweek.SelectWeekActivity;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;

import java.io.Serializable;
import java.util.List;

public class AlarmPlanActivity extends BaseActivity {

    /**
     * Default end time when no plan is passed or its end time can't be parsed; the start fields
     * default to 0, so a new plan spans 00:00 to 23:59.
     */
    private static final int DEFAULT_END_HOUR = 23;
    private static final int DEFAULT_END_MINUTE = 59;
    public static final int REQUEST_PLAN = 92;

    /**
     * Keys under which finish() puts the edited plan and the list position into the result Intent;
     * each is prefixed with the class name.
     */
    public static final String KEY_RECORDEPLAN = AlarmPlanActivity.class.getName()
            + ".KEY_RECORDEPLAN";
    public static final String KEY_LIST_POSITION = AlarmPlanActivity.class.getName()
            + ".KEY_LIST_POSITION";
    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;
    /**
     * The plan being edited; the picker callbacks change it in place, and finish() returns it.
     */
    private GuardPlan recordPlan;
    /**
     * Snapshot taken in loadIntent after the times are parsed; checkModified compares against it.
     * It stays null when no plan was passed in.
     */
    private GuardPlan originPlan;
    private GuardPlan recordPlanAcrossDay;
    private int thisRecordNo;
    private int thisChannelNo;
    private String mDeivceId;
    /**
     * Current picker values; they seed the TimePickerDialogs and are formatted into the plan's
     * times.
     */
    private int startHour;
    private int startMinute;
    private int thisListPosition;

    private int endHour = DEFAULT_END_HOUR;
    private int endMinute = DEFAULT_END_MINUTE;

    private Device device;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        // Asks for confirmation before discarding edits when recordPlan differs from the snapshot.
        if (checkModified()) {
            InfoDialog infoDialog = new InfoDialog(this);
            infoDialog.hasTitleView(false).setInfoMessage(R.string.abandon_all_changes)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if (which == InfoDialog.BUTTON.OK) {
                                // Pointing recordPlan at the snapshot makes the following finish()
                                // return the unedited plan instead of the edited one.
                                recordPlan = originPlan;
                                finish();
                            }
                        }
                    }).show();
        } else {
            finish();
        }
    }

    private boolean checkModified() {
        // Relies on GuardPlan.equals to compare the edited plan with the snapshot taken by copy().
        return !(recordPlan.equals(originPlan));
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same confirm path, so edits are not dropped
        // without asking.
        onClickBack();
    }

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        // 24-hour picker opened at the current start; the chosen time goes to onGetStartTime,
        // which refreshes both labels and the plan.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        // Same as the start picker, but the result goes to onGetEndTime.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        // Passes the current weekdays so the week picker opens preselected; request code 91 must
        // match the check in onActivityResult.
        RepeatBean rb = null;
        if (recordPlan != null) {
            rb = new RepeatBean(recordPlan.getWeek());
        }
        SelectWeekActivity.startActivity(this, 91, rb);
    }

    @OnClick(R.id.title_ensure)
    void onClickEnsure() {
        if (recordPlan == null) {
            ErrorDialog.create(this, R.string.not_valid_params).show();
        } else {
            // A plan with no week defaults to RepeatBean.once() before saving.
            if (recordPlan.getWeek() == null) {
                recordPlan.setWeek(RepeatBean.once().getWeek());
            }
            // Writes both times as "HH:MM:00" from the fields, e.g. 8 and 5 give "08:05:00". It
            // then marks the plan open and stamps the record number before finish() returns it.
            recordPlan.setStart_time(String.format(
                    "%02d:%02d:%02d", startHour, startMinute, 0));
            recordPlan.setEnd_time(String.format(
                    "%02d:%02d:%02d", endHour, endMinute, 0));
            recordPlan.setStatus_open(true);
            recordPlan.setPlan_num(thisRecordNo);
            finish();
        }
    }

    /**
     * The extra keys here must match the ones read in loadIntent; plan may be null to create a new
     * plan. The result arrives in the caller's onActivityResult under requestCode.
     */
    public static void startActivity(Activity context, String mDeviceId, GuardPlan plan, int listPosition, int RecordNo, int channelNo, int requestCode) {
        Intent i = new Intent(context, AlarmPlanActivity.class);
        i.putExtra("mDeviceId", mDeviceId);
        i.putExtra("plan", plan);
        i.putExtra("listPosition", listPosition);
        i.putExtra("RecordNo", RecordNo);
        i.putExtra("channelNo", channelNo);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aarm_plan);
        // Binding must come before loadIntent, because loadIntent's callbacks write to the bound
        // TextViews.
        ButterKnife.bind(this);
        loadIntent();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra("mDeviceId");
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        device = DeviceCache.getInstance().getDevice(mDeivceId);
        // Defaults used when an extra is missing: record number 2, channel 1, list position 1.
        thisRecordNo = intent.getIntExtra("RecordNo", 2);
        thisChannelNo = intent.getIntExtra("channelNo", 1);
        thisListPosition = intent.getIntExtra("listPosition", 1);

        Serializable extra = intent.getSerializableExtra("plan");
        if (extra != null) {
            // At first both fields point at the passed plan; originPlan is replaced by copy() once
            // parsing is done.
            recordPlan = (GuardPlan) extra;
            originPlan = (GuardPlan) extra;

            // Takes the hour and minute from "HH:MM[:SS]", e.g. "22:30:00" gives 22 and 30; a part
            // that is not all digits keeps 0.
            String[] split0 = recordPlan.getStart_time().split(":");
            if (split0 != null && split0.length > 1) {
                String hs = split0[0];
                if (TextUtils.isDigitsOnly(hs)) {
                    startHour = Integer.parseInt(hs);
                }
                String ms = split0[1];
                if (TextUtils.isDigitsOnly(ms)) {
                    startMinute = Integer.parseInt(ms);
                }
            }

            // Same parsing for the end time; a part that is not all digits keeps 23 or 59.
            String[] split1 = recordPlan.getEnd_time().split(":");
            if (split1 != null && split1.length > 1) {
                String hs = split1[0];
                if (TextUtils.isDigitsOnly(hs)) {
                    endHour = Integer.parseInt(hs);
                }
                String ms = split1[1];
                if (TextUtils.isDigitsOnly(ms)) {
                    endMinute = Integer.parseInt(ms);
                }
            }
            originPlan = recordPlan.copy();
        }

        // A new plan repeats every day and is enabled; the calls below then fill in its times.
        if (recordPlan == null) {
            recordPlan = new GuardPlan();
            recordPlan.setWeek(RepeatBean.everyday().getWeek());
            recordPlan.setStatus_open(true);
        }
        // Pushes the loaded values into the labels and writes them back to recordPlan, which
        // normalizes its times to "HH:MM:00".
        List<Weekday> week = recordPlan.getWeek();
        onGetRepeat(new RepeatBean(week));
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 91 is the code onClickRepeat uses; other requests, cancels and null data are ignored.
        if (requestCode == 91 && resultCode == RESULT_OK
                && data != null) {
            Serializable bean = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
            // The instanceof check also rejects null, so a missing or wrong extra is skipped.
            if (bean != null && bean instanceof RepeatBean) {
                onGetRepeat((RepeatBean) bean);
            }
        }
    }

    /**
     * Also redraws the end label, because whether the end falls on the next day depends on the
     * start.
     */
    public void onGetStartTime(int h, int m) {
        startHour = h;
        startMinute = m;
        startTv.setText(String.format("%02d:%02d", h, m));
        // When the device feature holds and the start is not before the end in minutes since
        // midnight, the end gets the "morrow" prefix. For example, 22:00 (1320) and 06:00 (360)
        // give 1320 >= 360, so the end shows as the next day; equal times count as well.
        if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(device)
                && startHour * 60 + startMinute >= endHour * 60 + endMinute) {
            endTv.setText(
                    getString(R.string.morrow) + " " + String.format("%02d:%02d", endHour, endMinute));
        } else {
            endTv.setText(String.format("%02d:%02d", endHour, endMinute));
        }
        recordPlan.setStart_time(String.format(
                "%02d:%02d:%02d", startHour, startMinute, 0));
    }

    public void onGetEndTime(int h, int m) {
        endHour = h;
        endMinute = m;
        // Uses the same next-day rule as onGetStartTime, now measured against the new end.
        if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(device)
                && startHour * 60 + startMinute >= endHour * 60 + endMinute) {
            endTv.setText(getString(R.string.morrow) + " " + String.format("%02d:%02d", h, m));
        } else {
            endTv.setText(String.format("%02d:%02d", h, m));
        }
        recordPlan.setEnd_time(String.format(
                "%02d:%02d:%02d", endHour, endMinute, 0));
    }

    public void onGetRepeat(RepeatBean repeatBean) {
        String string = repeatBean.getRepeatString();
        repeatTv.setText(string);
        // Sets the label from the bean's text and stores its weekdays in the plan.
        recordPlan.setWeek(repeatBean.getWeek());
    }

    public void showError(String message) {
        // Skips the dialog while the activity is paused.
        if (!isActivityPaused()) {
            ErrorDialog.create(this, message).show();
        }
    }

    /**
     * Every call returns RESULT_OK with the current recordPlan, whether it comes from save, back
     * with no changes or a confirmed discard. Callers tell these apart only by the plan's content.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(KEY_RECORDEPLAN, recordPlan);
        data.putExtra(KEY_LIST_POSITION, thisListPosition);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
