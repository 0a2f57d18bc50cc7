/*
 * Edits one record plan for a device channel: start and end times through 24-hour pickers, and
 * repeat days through a separate selection screen. loadIntent reads the device id, plan, record
 * number and channel number from the launch intent. It parses the plan's times into hour and
 * minute fields and keeps an untouched copy for change detection. Each picker result updates both
 * those fields and recordPlan. The ensure button turns them into one or two setRecPlan calls on
 * SdPlanPresenter. Devices that support multiple SD card plans may run past midnight by splitting
 * the schedule in two; other devices must end after they start.
 */
package com.velravik.video.settings.sd_manage.sd_plan;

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

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.velravik.video.settings.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class SdPlanActivity extends BaseActivity implements SdPlanView {


    /**
     * Extra keys carry the class name as a prefix so they cannot collide with other extras in the
     * same intent.
     */
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_PLAN = SdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String KEY_RECORD_NO = SdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String KEY_CHANNEL_NO = SdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";

    /**
     * Used when no plan is passed in; the start fields then keep their int default, giving 00:00
     * to 23:59.
     */
    private static final int DEFAULT_END_HOUR = 23;
    private static final int DEFAULT_END_MINUTE = 59;

    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;

    private Device device;

    /**
     * Picker state; comparisons below use hour * 60 + minute, so 22:30 is 1350.
     */
    private int startHour;
    private int startMinute;
    private int endHour = DEFAULT_END_HOUR;
    private int endMinute = DEFAULT_END_MINUTE;

    /**
     * The plan being edited; once loadIntent returns normally it always holds a plan.
     */
    private RecordPlan recordPlan;
    /**
     * Copy taken at load for checkModified; stays null when the activity was opened without a
     * plan.
     */
    private RecordPlan originPlan;
    /**
     * Second, after-midnight plan built by onClickEnsure, or null when only one plan is sent.
     */
    private RecordPlan recordPlanAcrossDay;

    /**
     * Record number applied only on devices without multi-plan support; the multi-plan path fixes
     * the numbers to 1 and 2.
     */
    private int thisRecordNo;
    private int thisChannelNo;

    private String mDeivceId;

    SdPlanPresenter mPresenter;

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        // Opens in 24-hour mode, seeded with the current start; the chosen value goes through
        // onGetStartTime.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true).show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true).show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        RepeatBean rb = null;
        if (recordPlan != null)
            rb = new RepeatBean(recordPlan.getWeek());
        // Request code 90 is matched in onActivityResult to pick up the chosen RepeatBean; rb
        // carries the current week, or is null without a plan.
        RepeatPlanSelectActivity.startActivityWithoutOnce(SdPlanActivity.this, 90, rb);
    }

    @OnClick(R.id.velravik_setting_sd_manage_ensure_iv)
    void onClickEnsure() {
        // Without a plan nothing is sent; an invalid-parameter dialog is shown instead.
        if (recordPlan == null) {
            ErrorDialog.create(this, R.string.not_valid_params).show();
        } else {
            if (recordPlan.getWeek() == null) {//空转一次
                recordPlan.setWeek(RepeatBean.once().getWeek());
            }

            // Multi-plan devices treat an end at or before the start as running into the next day.
            if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(device)) {
                // Example: 22:30 to 06:00 gives 1350 >= 360, so record 1 becomes 22:30:00–24:00:00
                // and record 2 becomes 00:00:00–06:00:00, both open. Equal times, such as 08:00 to
                // 08:00, also split and cover the whole day.
                if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
                    recordPlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
                    recordPlan.setEnd_time(String.format("%02d:%02d:00", 24, 0));

                    recordPlanAcrossDay = new RecordPlan();
                    recordPlanAcrossDay.setStart_time(String.format("%02d:%02d:00", 0, 0));
                    recordPlanAcrossDay.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
                    recordPlanAcrossDay.setStatus_open(true);
                    recordPlanAcrossDay.setRecord_no(2);
                    recordPlanAcrossDay.setWeek(recordPlan.getWeek());
                } else {
                    // Cleared first so that a split built by an earlier tap is not sent again.
                    recordPlanAcrossDay = null;
                    // If the plan as loaded already crossed midnight, record 2 is sent again with
                    // status_open false and its old end time.
                    if (checkOriginPlanAccross(originPlan)) {
                        recordPlanAcrossDay = new RecordPlan();
                        recordPlanAcrossDay.setStart_time(String.format("%02d:%02d:00", 0, 0));
                        recordPlanAcrossDay.setEnd_time(originPlan.getEnd_time());
                        recordPlanAcrossDay.setStatus_open(false);
                        recordPlanAcrossDay.setRecord_no(2);
                        recordPlanAcrossDay.setWeek(recordPlan.getWeek());
                    }

                    recordPlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
                    recordPlan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
                }
                // Record 1 always carries the start-side part and is sent first; record 2 follows
                // only when it was built above.
                recordPlan.setStatus_open(true);
                recordPlan.setRecord_no(1);
                mPresenter.setRecPlan(mDeivceId, thisChannelNo, recordPlan);
                if(recordPlanAcrossDay != null){ //说明有跨天也要进行设置
                    mPresenter.setRecPlan(mDeivceId, thisChannelNo, recordPlanAcrossDay);
                }
            } else {
                if (recordPlan.getWeek() == null) {//空转一次
                    recordPlan.setWeek(RepeatBean.once().getWeek());
                }

                // Single-plan devices must end after they start: equal times and reversed ranges
                // each get their own dialog, and nothing is sent.
                if (startHour * 60 + startMinute == endHour * 60 + endMinute) {
                    ErrorDialog.create(this, R.string.air_night_mode_toast).show();
                    return;
                } else if (startHour * 60 + startMinute > endHour * 60 + endMinute) {
                    ErrorDialog.create(this, R.string.air_night_mode_toast1).show();
                    return;
                }

                recordPlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
                recordPlan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
                recordPlan.setStatus_open(true);
                // The record number comes from the launch intent, defaulting to 1.
                recordPlan.setRecord_no(thisRecordNo);
                mPresenter.setRecPlan(mDeivceId, thisChannelNo, recordPlan);
            }
        }
    }

    /**
     * Parses the hour and minute parts of "HH:mm:ss" times; a part that is missing or not all
     * digits counts as 0. Returns true when the start is at or after the end, e.g. 22:00:00 and
     * 06:00:00 give 1320 >= 360. A null plan gives false.
     */
    private boolean checkOriginPlanAccross(RecordPlan originPlan) {
        if (originPlan != null) {
            int startTimeH = 0, startTimeM = 0, endTimeH = 0, endTimeM = 0;
            String[] split = originPlan.getStart_time().split(":");
            if (split != null && split.length > 1) {
                String h = split[0];
                if (TextUtils.isDigitsOnly(h)) {
                    startTimeH = Integer.parseInt(h);
                }
                String m = split[1];
                if (TextUtils.isDigitsOnly(m)) {
                    startTimeM = Integer.parseInt(m);
                }
            }

            String[] split2 = originPlan.getEnd_time().split(":");
            if (split2 != null && split2.length > 1) {
                String h = split2[0];
                if (TextUtils.isDigitsOnly(h)) {
                    endTimeH = Integer.parseInt(h);
                }
                String m = split2[1];
                if (TextUtils.isDigitsOnly(m)) {
                    endTimeM = Integer.parseInt(m);
                }
            }
            return startTimeH * 60 + startTimeM >= endTimeH * 60 + endTimeM;
        }
        return false;
    }


    /**
     * The plan travels as a Serializable extra and is cast back to RecordPlan in loadIntent;
     * passing null opens the screen for a new plan.
     */
    public static void startActivity(Context context, String mDeviceId, RecordPlan plan, int RecordNo, int channelNo) {
        Intent i = new Intent(context, SdPlanActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_PLAN, plan);
        i.putExtra(KEY_RECORD_NO, RecordNo);
        i.putExtra(KEY_CHANNEL_NO, channelNo);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        ButterKnife.bind(this);
        loadIntent();
        // The presenter is created after loadIntent, which fills the fields and views without it.
        mPresenter = new SdPlanPresenterImpl(this);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        // Unsaved edits bring up a confirm dialog; only OK leaves the screen, and any other button
        // just closes the dialog.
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
                    })
                    .show();
        } else {
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Hardware back goes through the same unsaved-changes check as the title back button.
        onClickBack();
    }

    /**
     * Compares the edited plan with the copy taken at load using RecordPlan.equals; when neither
     * exists, nothing counts as changed.
     */
    private boolean checkModified() {
        // 原先没有录像计划 或者现在没有j计划
        if ((recordPlan == null) && (originPlan == null)) {
            return false;
        }
        if ((recordPlan != null) && !recordPlan.equals(originPlan)) {
            return true;
        }
        return false;

    }


    /**
     * Reads the launch extras into fields and looks the device up in DeviceCache for the feature
     * checks. When no plan is passed, it falls back to a new everyday plan spanning 00:00–23:59.
     */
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
        device = DeviceCache.getInstance().getDevice(mDeivceId);

        Serializable extra = intent.getSerializableExtra(KEY_PLAN);
        if (extra != null) {
            recordPlan = (RecordPlan) extra;
            // Only the first two colon parts are read, so "07:30:00" gives 7 and 30; non-digit
            // parts leave the current values.
            String[] split = recordPlan.getStart_time().split(":");
            if (split != null && split.length > 1) {
                String h = split[0];
                if (TextUtils.isDigitsOnly(h)) {
                    startHour = Integer.parseInt(h);
                }
                String m = split[1];
                if (TextUtils.isDigitsOnly(m)) {
                    startMinute = Integer.parseInt(m);
                }
            }

            String[] split2 = recordPlan.getEnd_time().split(":");
            if (split2 != null && split2.length > 1) {
                String h = split2[0];
                if (TextUtils.isDigitsOnly(h)) {
                    endHour = Integer.parseInt(h);
                }
                String m = split2[1];
                if (TextUtils.isDigitsOnly(m)) {
                    endMinute = Integer.parseInt(m);
                }
            }
            // Copied before the onGet* calls below rewrite recordPlan's times and week, so the
            // copy keeps the values exactly as received.
            originPlan = recordPlan.copy();
        }

        // Both numbers default to 1 when the extra is absent.
        thisRecordNo = intent.getIntExtra(KEY_RECORD_NO, 1);
        thisChannelNo = intent.getIntExtra(KEY_CHANNEL_NO, 1);

        if (recordPlan == null) { //获取不一定成功
            recordPlan = new RecordPlan();
            recordPlan.setWeek(RepeatBean.everyday().getWeek());
        }

        // 初始化
        List<Weekday> week = recordPlan.getWeek();
        // Fills the three text views and writes the week, start and end back into recordPlan from
        // the parsed fields.
        onGetRepeat(new RepeatBean(week));
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }


    @Override
    public void onGetStartTime(int h, int m) {
        startHour = h;
        startMinute = m;
        startTv.setText(String.format("%02d:%02d", h, m));
        // On multi-plan devices the end label gets the next-day prefix when the end is at or
        // before the start. Both setters redo this check because either change can flip it. E.g.
        // start 22:00 with end 06:00 shows the prefix, while start 05:00 does not.
        if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(device)) {
            if (startHour * 60 + startMinute >= endHour * 60 + endMinute)
                endTv.setText(getString(R.string.morrow) + " " +
                        String.format("%02d:%02d", endHour, endMinute));
            else
                endTv.setText(String.format("%02d:%02d", endHour, endMinute));
        } else
            endTv.setText(String.format("%02d:%02d", endHour, endMinute));
        // Written on every pick so that checkModified sees edits before ensure is pressed.
        recordPlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
    }

    @Override
    public void onGetEndTime(int h, int m) {
        endHour = h;
        endMinute = m;
        if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(device)) {
            if (startHour * 60 + startMinute >= endHour * 60 + endMinute)
                endTv.setText(getString(R.string.morrow) + " " +
                        String.format("%02d:%02d", h, m));
            else
                endTv.setText(String.format("%02d:%02d", h, m));
        } else
            endTv.setText(String.format("%02d:%02d", h, m));
        recordPlan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
    }

    @Override
    public void onGetRepeat(RepeatBean repeatBean) {
        String string = repeatBean.getRepeatString();
        repeatTv.setText(string);
        // The chosen week is stored straight into recordPlan, while the label uses RepeatBean's
        // own text.
        recordPlan.setWeek(repeatBean.getWeek());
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
        // Errors arriving while the activity is paused are dropped rather than shown.
        if (!isActivityPaused()) {
            ErrorDialog.create(this, message).show();
        }
    }

    @Override
    public void onSetRecPlanSucc() {
        // Success shows a toast and closes the screen.
        ToastUtil.showToast(getApplicationContext(), R.string.success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 90 matches the request code used in onClickRepeat; other results and cancelled
        // selections are ignored.
        if (requestCode == 90 && resultCode == RESULT_OK && data != null) {
            Serializable bean = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
            if (bean != null && bean instanceof RepeatBean) {
                onGetRepeat((RepeatBean) bean);
            }
        }
    }
}
