/*
 * Settings screen for a device's night mode: an on/off toggle, a start and an end time, and a
 * report frequency. A presenter is built in onCreate for the cached device, fetches all three on
 * every onResume, and reports back through the AqiNightView callbacks, which store the times and
 * fill the rows. Tapping a time row records in mFocusTime which end is being edited and opens one
 * shared picker popup, dimming the window until it is dismissed. The picker's callback checks the
 * choice against the other end before sending both times to the device.
 */
package com.velravik.video.settings.aqinight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.aqi.AqiUtil;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DateTimeUtil;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickImageView;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.Calendar;

public class AqiNightActivity extends BaseActivity implements AqiNightView {
    /**
     * Values of mFocusTime that tell the shared picker's callback which time is being edited.
     */
    public static final int START_TIME = 1;
    public static final int END_TIME = 2;

    /**
     * Current start and end times, as last loaded from the device or accepted from the picker.
     * Both are 0 until onLoadNightTime runs.
     */
    private int starttime;
    private int endtime;
    private int starthour;
    private int startminute;
    private int endhour;
    private int endminute;

    @BindView(R.id.activity_aqi_night)
    View mParent;
    @BindView(R.id.aqi_night_title_back)
    ClickImageView titleBack;
    @BindView(R.id.aqi_night_night_mode_stb)
    SmoothToggleButton stbNightMode;
    @BindView(R.id.aqi_start_time_rl)
    RelativeLayout startTimeRl;
    @BindView(R.id.tv_aqi_statr_time)
    TextView tvStartTime;
    @BindView(R.id.tv_aqi_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_aqi_frequency)
    TextView tvFrequency;
    @BindView(R.id.aqi_end_time_rl)
    RelativeLayout endTimeRl;
    @BindView(R.id.aqi_nightmode_frequency_rl)
    RelativeLayout frequencyRl;
    private String deviceId;
    private AqiNightPresenterImpl aqiNightPresenter;
    private ChooseTimePopupWindow mPop;
    private int mFocusTime;

    @OnClick(R.id.aqi_nightmode_frequency_rl)
    void onClickFrequency() {
        // Passes the frequency text as it is displayed, not the raw seconds value.
        ReportFrequencyActivity.startActivity(this,deviceId,tvFrequency.getText().toString());
    }

    @OnClick(R.id.aqi_end_time_rl)
    void onClickEndTime() {
        mFocusTime = END_TIME;
        // The picker is seeded with the current end time so it opens on that value. mFocusTime
        // must be set before the popup shows, because the callback reads it when a time is chosen.
        mPop.setData(getResources().getString(R.string.air_night_mode_end), endtime);
        mPop.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        // The dismiss listener set in onCreate undoes this dimming.
        changeMainWindowAlpha(0.5f);
    }

    @OnClick(R.id.aqi_start_time_rl)
    void onClickStartTime() {
        mFocusTime = START_TIME;
        mPop.setData(getResources().getString(R.string.air_night_mode_start), starttime);
        mPop.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        changeMainWindowAlpha(0.5f);
    }

    @OnClick(R.id.aqi_night_title_back)
    void onClickBack() {
        finish();
    }

    public static final void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, AqiNightActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi_night);
        ButterKnife.bind(this);
        loadIntent();
        aqiNightPresenter = new AqiNightPresenterImpl(this);
        // installDevice must run before onResume calls the presenter's fetch methods, which use
        // the device installed here.
        aqiNightPresenter.installDevice(DeviceCache.getInstance().getDevice(deviceId));

        stbNightMode.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean status) {
                // Rows are hidden or shown at once, before the device answers. A failed command
                // only shows a toast and does not move the toggle back.
                setNightModeLayout(status);
                if (status) {
                    aqiNightPresenter.controlNightModeState(NightModeSwitch.OPEN);
                } else {
                    aqiNightPresenter.controlNightModeState(NightModeSwitch.CLOSE);
                }
            }
        });

        // One popup serves both time rows, and mFocusTime tells the callback which row opened it.
        mPop = new ChooseTimePopupWindow(this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeMainWindowAlpha(1f);
            }
        });
        mPop.setChooseTimeCallback(new ChooseTimeCallback() {
            @Override
            public void onChooseTime(int minutes) {
                // The start must stay strictly before the end. Example: with end 540, choosing 600
                // shows the second toast and changes nothing, and choosing 540 shows the first
                // toast. Choosing 480 is stored and sent together with the unchanged end.
                if (mFocusTime == START_TIME) {
                    if (minutes == endtime) {
                        ToastUtil.showToast(getApplicationContext(), R.string.air_night_mode_toast);
                    } else if (minutes > endtime) {
                        ToastUtil.showToast(getApplicationContext(), R.string.air_night_mode_toast1);
                    } else {
                        tvStartTime.setText(AqiUtil.minutes2Time(minutes));
                        starttime = minutes;
                        aqiNightPresenter.controlNightModeTime(starttime, endtime);
                    }
                } else if (mFocusTime == END_TIME) {
                    // Mirror rule for the end: it must be strictly after the current start.
                    if (starttime == minutes) {
                        ToastUtil.showToast(getApplicationContext(), R.string.air_night_mode_toast);
                    } else if (starttime > minutes) {
                        ToastUtil.showToast(getApplicationContext(), R.string.air_night_mode_toast2);
                    } else {
                        tvEndTime.setText(AqiUtil.minutes2Time(minutes));
                        endtime = minutes;
                        aqiNightPresenter.controlNightModeTime(starttime, endtime);
                    }
                }
            }
        });
    }

    /**
     * Lowers the opacity of the whole activity window. The dismiss listener sets alpha back to 1,
     * while the dim flag stays set.
     */
    private void changeMainWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The frequency row is hidden along with the times, so all schedule settings disappear while
     * night mode is off.
     */
    private void setNightModeLayout(boolean isnightModeOpen) {
        if (isnightModeOpen) {
            startTimeRl.setVisibility(View.VISIBLE);
            endTimeRl.setVisibility(View.VISIBLE);
            frequencyRl.setVisibility(View.VISIBLE);
        } else {
            startTimeRl.setVisibility(View.GONE);
            endTimeRl.setVisibility(View.GONE);
            frequencyRl.setVisibility(View.GONE);
        }
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        aqiNightPresenter.obtainNightMode();
        aqiNightPresenter.obtainNightModeTime();
        aqiNightPresenter.obtainNightModeFrequency();
    }

    /**
     * Formats an hour and minute as HH:mm by setting them on a calendar for the current moment.
     * The date and seconds carried over from now do not reach the output.
     */
    public String onGetTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "HH:mm");
    }

    @Override
    public void onLoadNightMode(NightModeSwitch nightModeSwitch) {
        // Only CLOSE turns the toggle off. Any other value, including null, shows night mode as
        // on.
        if (nightModeSwitch == NightModeSwitch.CLOSE) {
            stbNightMode.setChecked(false);
            setNightModeLayout(false);
        } else {
            stbNightMode.setChecked(true);
            setNightModeLayout(true);
        }
    }

    @Override
    public void onLoadNightTime(int startTime, int endTime) {
        starttime = startTime;
        endtime = endTime;
        tvStartTime.setText(AqiUtil.minutes2Time(startTime));
        tvEndTime.setText(AqiUtil.minutes2Time(endTime));
    }

    @Override
    public void onLoadFrequency(int frequency) {
        // frequency is in seconds, as delivered by the presenter. Above 1800 it shows whole hours
        // and integer division drops the rest, so 5400 gives 1. At 1800 and below it shows
        // minutes, so 1800 gives 30 and 90 gives 1.
        if(frequency>30*60) {
            tvFrequency.setText(frequency/3600 + getString(R.string.local_file_hour));
        }else if(frequency<=30*60){
            tvFrequency.setText(frequency/60 + getString(R.string.minute));
        }
    }

    @Override
    public void onSetNightMode(String result) {
        // The presenter sends the literal "success" when a command works and the throwable's text
        // otherwise, and that text is shown as it is.
        if (result.equals("success")) {
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        } else {
            ToastUtil.showToast(getApplicationContext(), result);
        }
    }

    @Override
    public void onSetStartTime(String result) {
        if (result.equals("success")) {
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        } else {
            ToastUtil.showToast(getApplicationContext(), result);
        }
    }

    @Override
    public void onSetEndTime(String result) {
        if (result.equals("success")) {
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        } else {
            ToastUtil.showToast(getApplicationContext(), result);
        }
    }
}
