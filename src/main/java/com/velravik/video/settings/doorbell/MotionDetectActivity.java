/*
 * Shows and edits one device's motion-detection settings on channel 1: an on/off switch, a
 * timed-schedule switch, start and end times and a set of weekdays. On each resume the presenter
 * is asked for state and schedule, and the MotionDetectView callbacks fill the switches, time
 * labels, records and weeksList. Both time rows share one ChooseTimePopupWindow, and mFocusTime
 * tells its callback which end is being picked. Day buttons keep records and weeksList in step,
 * and save sends the times, the days as an array and timeOn to the presenter.
 */
package com.velravik.video.settings.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.aqi.AqiUtil;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.aqinight.ChooseTimeCallback;
import com.velravik.video.settings.aqinight.ChooseTimePopupWindow;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickImageView;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;

/**
 * 移动侦测设置界面
 */

public class MotionDetectActivity extends BaseActivity implements MotionDetectView {
    /**
     * Extra key built from the class name so it cannot collide with keys of other screens sharing
     * the Intent.
     */
    private static final String KEY_DEVICE_ID = MotionDetectActivity.class.getName() + ".KEY_DEVICE_ID";
    @BindView(R.id.activity_motion_detect)
    View mParent;
    @BindView(R.id.motion_detect_title_back)
    ClickImageView titleBack;
    @BindView(R.id.motion_detect_mode_stb)
    SmoothToggleButton detectStb;
    @BindView(R.id.motion_detect_sensitivity_rl)
    RelativeLayout sensitivityRl;
    @BindView(R.id.motion_detect_time_rl)
    RelativeLayout detectTimeRl;
    @BindView(R.id.motion_detect_plan_rl)
    LinearLayout detectPlanRl;
    @BindView(R.id.motion_detect_time_stb)
    SmoothToggleButton motionTimeStb;
    @BindView(R.id.motion_detect_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_motion_detect_end_time)
    TextView tvEndTime;

    /**
     * Indexed by day number 1 (Monday) to 7 (Sunday), matching the button handlers below; index 0
     * is not used.
     */
    private boolean records[] = new boolean[8];

    private String mDeivceId;
    private boolean timeOn;
    private String startTime;
    /**
     * Both times are held as "HH:mm:ss" strings, the form formatIntToString builds and
     * onGetMotionTime stores.
     */
    private String endTime;

    public static final int START_TIME = 1;
    public static final int END_TIME = 2;
    /**
     * Set to START_TIME or END_TIME just before the popup opens, so the shared callback knows
     * which label and field to update.
     */
    private int mFocusTime;
    private ChooseTimePopupWindow mPop;

    private MotionDetectPresenterImpl motionDetectPresenter;

    // 星期四
    @BindView(R.id.btn_motion_thu)
    Button btnThu;
    @BindView(R.id.btn_motion_tue)
    Button btnTue;
    @BindView(R.id.btn_motion_wed)
    Button btnWed;
    @BindView(R.id.btn_motion_fri)
    Button btnFri;

    @BindView(R.id.btn_motion_sat)
    Button btnSat;
    @BindView(R.id.btn_motion_sun)
    Button btnSun;
    @BindView(R.id.btn_motion_mon)
    Button btnMon;


    private static final int SELECTED = 1, NO_SELECTED = 2;

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MotionDetectActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    /**
     * The device id must be read before onResume, because both presenter requests there take it.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String devId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(devId)) finish();
        mDeivceId = devId;
    }

    private ArrayList<Integer> weeksList = new ArrayList<>();
    private int[] week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_detect);
        loadIntent();
        // Binding has to follow setContentView and precede the listener setup, which uses the
        // bound detectStb and motionTimeStb.
        ButterKnife.bind(this);
        motionDetectPresenter = new MotionDetectPresenterImpl(this);
        // Turning detection off hides the sensitivity, time and schedule rows; turning it on shows
        // them again.
        detectStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View mView, boolean isOn) {
                if (isOn) {
                    sensitivityRl.setVisibility(View.VISIBLE);
                    detectTimeRl.setVisibility(View.VISIBLE);
                    detectPlanRl.setVisibility(View.VISIBLE);
                } else {
                    sensitivityRl.setVisibility(View.GONE);
                    detectTimeRl.setVisibility(View.GONE);
                    detectPlanRl.setVisibility(View.GONE);
                }
            }
        });

        motionTimeStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View mView, boolean on) {
                // timeOn mirrors the switch and is what save sends, as 1 or 0.
                timeOn = on;
            }
        });

        mPop = new ChooseTimePopupWindow(this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when a time row opened the popup.
                changeMainWindowAlpha(1f);
            }
        });
        mPop.setChooseTimeCallback(new ChooseTimeCallback() {
            @Override
            public void onChooseTime(int time) {
                // The start time must be earlier than the current end time, and an unset end
                // defaults to midnight, which allows any start.
                if (mFocusTime == START_TIME) {
                    if (endTime == null) {
                        endTime = "00:00";
                    }
                    // time is in minutes since midnight: with endTime "18:00:00" (1080), picking
                    // 1080 is refused and 1079 becomes "17:59:00".
                    if (formatStringToInt(endTime) != 0 && time >= formatStringToInt(endTime)) {
                        ToastUtil.showToast(getApplicationContext(), R.string.air_night_mode_toast);
                    } else {
                        tvStartTime.setText(AqiUtil.minutes2Time(time));
                        int[] selectTime = new int[]{time / 60, time % 60};
                        startTime = formatIntToString(selectTime);
                    }
                } else if (mFocusTime == END_TIME) {
                    if (startTime == null) {
                        startTime = "00:00";
                    }
                    // An end equal to or before the start is refused; with startTime "08:30:00"
                    // (510), 510 is rejected and 511 accepted.
                    if (time == formatStringToInt(startTime) || time < formatStringToInt(startTime))
                        ToastUtil.showToast(getApplicationContext(), R.string.air_night_mode_toast);
                    else {
                        tvEndTime.setText(AqiUtil.minutes2Time(time));
                        int[] selectTime = new int[]{time / 60, time % 60};
                        endTime = formatIntToString(selectTime);
                    }
                }
            }
        });

        for (int i = 1; i < 8; i++) {
            records[i] = false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so values are refreshed after returning from the
        // sensitivity screen.
        motionDetectPresenter.getMotionDetect(mDeivceId, 1);
        motionDetectPresenter.getDetectTime(mDeivceId, 1);
    }

    @Override
    public void onGetMotionDetectState(int flag) {
        if (flag == 1)
            detectStb.setChecked(true);
        else detectStb.setChecked(false);
    }

    @Override
    public void onGetMotionTimeState(int state) {
        // timeOn is set here as well as by the switch listener, so a save with no touch on the
        // switch still sends the device's value.
        timeOn = state == 1;
        if (state == 1) motionTimeStb.setChecked(true);
        else motionTimeStb.setChecked(false);
    }

    @Override
    public void onGetMotionTime(String starttime, String endtime, int[] week) {
        // The list and records are rebuilt from the device's days on each resume.
        weeksList.clear();
        for (int i = 1; i < 8; i++) {
            records[i] = false;
        }
        // Each value from the device both marks records and joins weeksList; a value outside 0–7
        // would index past records.
        for (int i : week) {
            weeksList.add(i);
            records[i] = true;
        }
        startTime = starttime;
        endTime = endtime;
        tvStartTime.setText(starttime);
        tvEndTime.setText(endtime);
    }

    private void changeMainWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1f.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Flips one day and keeps weeksList in step: selecting appends the day number, deselecting
     * removes it, so the list holds days in click order.
     */
    private void setWeekBtn(Button btn, int position) {
        records[position] = !records[position];
        if (records[position]) {
            weeksList.add(position);
            btn.setBackgroundResource(R.drawable.date_green_circle_btn);
            btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            // The Object cast selects remove-by-value; remove(int) would instead remove the
            // element at that index.
            weeksList.remove((Object) position);
            btn.setBackgroundResource(R.drawable.circle_btn_unable_shape);
            btn.setTextColor(getResources().getColor(R.color.dark_grey));
        }
    }


    private int[] listToIntArray(ArrayList<Integer> arrayList) {
        int[] intArray = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            intArray[i] = arrayList.get(i);
        }
        return intArray;
    }

    /**
     * Converts "HH:mm:ss" to minutes since midnight, e.g. "08:30:00" gives 510; a string that does
     * not split into exactly three parts, such as "00:00", gives 0.
     */
    private int formatStringToInt(String time) {
        String[] times = time.split(":");
        int hour = 0, minute = 0;
        if (times.length == 3) {
            hour = Integer.parseInt(times[0]);
            minute = Integer.parseInt(times[1]);
        }
        return hour * 60 + minute;
    }

    /**
     * Builds "HH:mm:00" from {hour, minute}, e.g. {7, 5} becomes "07:05:00"; seconds are always
     * "00".
     */
    private String formatIntToString(int[] times) {
        StringBuilder resultTimes = new StringBuilder();
        resultTimes.append(formatTime(times[0])).append(":").append(formatTime(times[1])).append(":" + "00");
        return resultTimes.toString();
    }

    private String formatTime(int time) {
        String result = null;
        // Only 0–9 get a leading zero, so 12 stays "12" and a negative value is written unpadded.
        if (time >= 0 && time <= 9) result = "0" + time;
        else result = time + "";
        return result;
    }

    @OnClick(R.id.motion_title_save)
    void onClickSave() {
        Log.e("MOTION", "start time : " + startTime
                + " ende time : " + endTime
                + " weeklist:" + weeksList
                + " week count :" + weeksList.size());
        // Channel 1 matches the fetches in onResume; the days go in the order they were clicked or
        // received.
        motionDetectPresenter.setDetectTime(mDeivceId, 1, startTime, endTime, listToIntArray(weeksList), timeOn ? 1 : 0);
    }

    @OnClick(R.id.btn_motion_sun)
    void onClicksunday() {
        // Sunday is 7, not 0, so days run 1–7 from Monday.
        setWeekBtn(btnSun, 7);
    }

    @OnClick(R.id.btn_motion_mon)
    void onClickMonday() {
        setWeekBtn(btnMon, 1);
    }

    @OnClick(R.id.btn_motion_tue)
    void onClickTuesday() {
        setWeekBtn(btnTue, 2);
    }

    @OnClick(R.id.btn_motion_wed)
    void onClickWedndday() {
        setWeekBtn(btnWed, 3);
    }

    @OnClick(R.id.btn_motion_thu)
    void onClickThursday() {
        setWeekBtn(btnThu, 4);
    }

    @OnClick(R.id.btn_motion_fri)
    void onClickFriday() {
        setWeekBtn(btnFri, 5);
    }

    @OnClick(R.id.btn_motion_sat)
    void onClickSaturday() {
        setWeekBtn(btnSat, 6);
    }

    @OnClick(R.id.motion_detect_start_time_rl)
    void OnClickStartTime() {
        mFocusTime = START_TIME;
        // Sets the popup's title before it is shown and dims the window behind it.
        mPop.setData(getResources().getString(R.string.air_night_mode_start), 150);
        mPop.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        changeMainWindowAlpha(0.5f);
    }

    @OnClick(R.id.motion_detect_end_time_rl)
    void OnClickEndTime() {
        mFocusTime = END_TIME;
        mPop.setData(getResources().getString(R.string.air_night_mode_end), 150);
        mPop.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        changeMainWindowAlpha(0.5f);
    }

    @OnClick(R.id.motion_detect_sensitivity_rl)
    void onClickSensitivity() {
        MotionSensitivityActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.motion_detect_title_back)
    void onClickTitleBack() {
        finish();
    }
}
