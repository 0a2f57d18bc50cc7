/*
 * Provides a base screen for editing one timed alarm: an hour and minute picker, an on/off toggle,
 * a repeat plan and an optional view supplied by a subclass. Starting values arrive as intent
 * extras written by StartHelper.startActivity and read in loadIntent, which runs before initView
 * so the widgets can show them. Picker, toggle and repeat handlers keep the hour, minute,
 * switchStatus and repeatBean fields current and set ifUserChangedData, which onBackPressed checks
 * before discarding edits. Subclasses supply the title, the custom view, extra intent data and the
 * submit action, and the BaseTimeTaskView callbacks let values be pushed back into the widgets.
 */
package com.velravik.video.timetask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.repeat.RepeatPlanSelectActivity;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;
import com.galvotra.toggle.SmoothToggleButton;
import com.galvotra.view.NumberPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * define basic activity for time alarm config.
 */


public abstract class BaseTimeTaskActivity extends BaseActivity implements BaseTimeTaskView {
    /**
     * Extra keys shared by StartHelper.startActivity, which writes them, and loadIntent, which
     * reads them back.
     */
    public static final String KEY_HOUR = "hour";
    public static final String KEY_MINUTE = "minute";
    public static final String KEY_SWITCH = "switch";
    public static final String KEY_REPEAT = "repeat";
    
    /**
     * onActivityResult uses this code to recognize the result of the repeat plan screen.
     */
    private static final int REQUEST_CODE_REPEAT = 1892;

    @BindView(R.id.velravik_light_title_text) TextView titleTv;
    @BindView(R.id.velravik_light_title_setting) ImageView submitIv;
    @BindView(R.id.velravik_light_title_share) ImageView shareIv;

    @BindView(R.id.time_task_hour) NumberPickerView hourNpv;
    @BindView(R.id.time_task_minute) NumberPickerView minuteNpv;

    @BindView(R.id.time_task_alarm_stb) SmoothToggleButton switchStb;
    @BindView(R.id.time_task_repeat_tv) TextView repeatTv;

    @BindView(R.id.time_task_custom_layout) FrameLayout customeFl;

    //data
    protected boolean ifUserChangedData;// 记录用户是否修改了数据。
    /**
     * Hour in the range 0 to 23; initView uses it directly as an index into hours, so a value
     * outside that range throws there.
     */
    protected int hour;
    /**
     * Minute in the range 0 to 59, used the same way as an index into minutes.
     */
    protected int minute;
    protected boolean switchStatus;
    /**
     * Starts as a one-time plan and is replaced only when the intent or the repeat screen delivers
     * a RepeatBean.
     */
    protected RepeatBean repeatBean = RepeatBean.once();
    /**
     * Two-digit labels "00" to "23"; position i holds hour i, which lets hour values double as
     * indexes.
     */
    protected List<String> hours;

    /**
     * Two-digit labels "00" to "59", indexed by minute in the same way as hours.
     */
    protected List<String> minutes;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_task);
        ButterKnife.bind(this);
        // loadIntent must run before initView, because initView reads hour, minute, switchStatus
        // and repeatBean to set up the widgets.
        loadIntent();
        initView();
    }

    protected void loadIntent() {
        Intent i = getIntent();
        if (i != null) {
            // Missing hour or minute extras default to 0, so the pickers then open at 00:00.
            hour = i.getIntExtra(KEY_HOUR, 0);
            minute = i.getIntExtra(KEY_MINUTE, 0);
            switchStatus = i.getBooleanExtra(KEY_SWITCH, true);//default is enable.
            Serializable serializable = i.getSerializableExtra(KEY_REPEAT);
            // An absent extra, or one of another type, leaves the once() default in place.
            if (serializable != null && serializable instanceof RepeatBean) {
                repeatBean = (RepeatBean) serializable;
            }
            readDataOnCreate(i);// allow subclass extra data on create
        }

    }

    private void initView() {
        // A null or empty title from the subclass falls back to the shared timetask string.
        String s = titleBarText();
        if (TextUtils.isEmpty(s)) {
            titleTv.setText(R.string.timetask);
        } else {
            titleTv.setText(s);
        }
        submitIv.setImageResource(R.drawable.cancel_green);// default.
        shareIv.setVisibility(View.GONE);

        //switch,  time, repeat
        switchStb.setChecked(switchStatus, false);
        // Records the new state and marks the form as changed, so backing out then asks for
        // confirmation.
        switchStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override public void onSwitch(View view, boolean checked) {
                switchStatus = checked;
                ifUserChangedData = true;
            }
        });

        hours = initHoursOfDay();
        // Selects the label at position hour; for example, hour 7 selects "07".
        hourNpv.setItemsAndCurrent(hours, hours.get(hour));
        hourNpv.setOnItemChangeListener(new NumberPickerView.OnItemChangeListener() {
            @Override public void onItemChange(View view, Object item) {
                ifUserChangedData = true;
                String hourString = (String) item;
                // The picker reports the label rather than an index, so "07" parses back to 7;
                // this works only because labels and positions line up.
                BaseTimeTaskActivity.this.hour = Integer.parseInt(hourString);
            }
        });

        minutes = initMinutesOfHour();
        minuteNpv.setItemsAndCurrent(minutes, minutes.get(minute));
        minuteNpv.setOnItemChangeListener(new NumberPickerView.OnItemChangeListener() {
            @Override public void onItemChange(View view, Object item) {
                ifUserChangedData = true;
                String minuteString = (String) item;
                BaseTimeTaskActivity.this.minute = Integer.parseInt(minuteString);
            }
        });
        // Without a week in the plan, the repeat text keeps the value it has in the layout.
        if (repeatBean != null && repeatBean.getWeek() != null) {
            repeatTv.setText(RepeatBean.getRepeatString(this, repeatBean.getWeek()));
        }

        //inflate from sub class custom values.

        View customeView = inflateCustomeView(getLayoutInflater());
        // A null custom view leaves the custom frame untouched.
        if (customeView != null) {
            customeView.measure(customeView.getMeasuredWidthAndState(), customeView.getMeasuredHeightAndState());
            // Clearing first ensures the frame holds a single custom view.
            customeFl.removeAllViews();
            customeFl.addView(customeView);
        }

    }

    private List<String> initMinutesOfHour() {
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // %02d pads to two digits, so 5 becomes "05".
            minutes.add(String.format("%02d", i));
        }
        return minutes;
    }

    private List<String> initHoursOfDay() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        return hours;
    }

    @OnClick(R.id.velravik_light_title_back) void onClickBack() {
        onBackPressed();
    }

    @Override public void onBackPressed() {
        // With unsaved changes, the screen closes only after the user presses OK in the dialog;
        // any other button just dismisses it. Both paths report RESULT_CANCELED, so the caller
        // receives no edited values from backing out.
        if (ifUserChangedData) {
            new InfoDialog(this)//
                    .hasTitleView(false)//
                    .setInfoMessage(R.string.abandon_all_changes)//
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            dialog.dismiss();
                            if (which == InfoDialog.BUTTON.OK) {
                                setResult(Activity.RESULT_CANCELED);
                                finish();
                            }
                        }
                    })//
                    .show();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

    }

    /**
     * Subclasses decide how the edited values are saved, reading them through the getters below.
     */
    @OnClick(R.id.velravik_light_title_setting) abstract public void onClickSubmit();

    @OnClick(R.id.time_task_repeat) void onClickRepeat() {
        // The form is marked as changed before the plan screen opens, so even a cancelled pick
        // makes backing out ask for confirmation.
        ifUserChangedData = true;
        RepeatPlanSelectActivity.startActivity(this, REQUEST_CODE_REPEAT, repeatBean);
    }

    /**
     * Sets the picker only and does not assign the hour field itself; hour must be 0 to 23 or the
     * lookup throws.
     */
    @Override public void onGetHour(int hour) {
        hourNpv.setCurrentItem(hours.get(hour));
    }

    @Override public void onGetMinute(int minute) {
        minuteNpv.setCurrentItem(minutes.get(minute));
    }

    /**
     * Sets the toggle only; this method does not assign the switchStatus field.
     */
    @Override public void onGetSwitchStatus(boolean switchStatus) {
        switchStb.setChecked(switchStatus);
    }

    /**
     * A plan with no week is ignored entirely, leaving both the text and the field unchanged.
     */
    @Override public void onGetRepeat(RepeatBean repeatBean) {
        if (repeatBean != null && repeatBean.getWeek() != null) {
            String repeat = RepeatBean.getRepeatString(this, repeatBean.getWeek());
            repeatTv.setText(repeat);
            this.repeatBean = repeatBean;
        }
    }

    @Override public void showLoading() {
        loading();
    }

    @Override public void hideLoading() {
        cancelLoading();
    }

    @Override public void showError(String err) {
        ErrorDialog.create(this, err).show();
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public RepeatBean getRepeatBean() {
        return repeatBean;
    }

    /**
     * Called from loadIntent only when the activity has an intent, after the shared extras are
     * read; it pairs with StartHelper.writeCustomData.
     */
    abstract public void readDataOnCreate(Intent intent);

    /**
     * define custom view shown in the custom layout. can be null.
     */
    abstract public View inflateCustomeView(LayoutInflater inflater);

    /**
     * define title bar text.
     */
    public abstract String titleBarText();

    /**
     * Receives the repeat plan chosen in {@link RepeatPlanSelectActivity}.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the repeat request that carries data is handled; cancelling the
        // plan screen keeps the current plan.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REPEAT && data != null) {
            Serializable repeatBean = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
            if (repeatBean != null && repeatBean instanceof RepeatBean) {
                this.repeatBean = (RepeatBean) repeatBean;
                // Refreshes the repeat text; onGetRepeat assigns the same bean again when it has a
                // week.
                onGetRepeat(this.repeatBean);
            }
        }
    }

    /**
     * Builds the launch intent for a subclass screen. from and targetClass must be set before
     * startActivity, since both go straight into the Intent and the launch call; unset fields
     * default to null, 0 and false.
     */
    public static abstract class StartHelper {
        Activity from;
        Class targetClass;
        RepeatBean repeatBean;
        int requestCode;
        int hour;
        int minute;
        boolean switchStatus;

        public Activity getFrom() {
            return from;
        }

        public void setFrom(Activity from) {
            this.from = from;
        }

        public Class getTargetClass() {
            return targetClass;
        }

        public void setTargetClass(Class targetClass) {
            this.targetClass = targetClass;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public boolean isSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(boolean switchStatus) {
            this.switchStatus = switchStatus;
        }

        public RepeatBean getRepeatBean() {
            return repeatBean;
        }

        public void setRepeatBean(RepeatBean repeatBean) {
            this.repeatBean = repeatBean;
        }

        public final void startActivity() {
            Intent intent = new Intent(from, targetClass);

            intent.putExtra(KEY_HOUR, hour);
            intent.putExtra(KEY_MINUTE, minute);
            intent.putExtra(KEY_SWITCH, switchStatus);
            // A null plan adds no extra, so the opened screen keeps its once() default.
            if (repeatBean != null) {
                intent.putExtra(KEY_REPEAT, repeatBean);
            }

            // Subclass extras are added after the shared ones, and readDataOnCreate reads them on
            // the receiving side.
            writeCustomData(intent);
            // The result returns to the onActivityResult of from under requestCode.
            from.startActivityForResult(intent, requestCode);
        }

        public abstract void writeCustomData(Intent intent);
    }
}
