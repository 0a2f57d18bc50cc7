/*
 * Screen that lets the user pick a date and a time, starting from a device time passed in at
 * launch, and hands the picked values back to the caller. The launch time is scaled to
 * milliseconds and split into year, month, day, hour and minute fields. The date and time pickers
 * overwrite those fields and refresh the two text views through onGetDate and onGetTime. The
 * overridden finish returns the fields as a RESULT_OK result.
 */
package com.velravik.video.settings.time.devicetime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DateTimeUtil;

import java.util.Calendar;

public class DeviceTimeActivity extends BaseActivity implements DeviceTimeView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final String KEY_DEVICE_ID = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_TIME = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_TIME";

    private String mDeivceId;
    private long time;
    @BindView(R.id.velravik_setting_device_time_date_tv)
    TextView dateTv;
    @BindView(R.id.velravik_setting_device_time_time_tv)
    TextView timeTv;

    public static void startActivity(Activity context, String mDeviceId, long time) {
        Intent i = new Intent(context, DeviceTimeActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_TIME, time);
        // Uses request code 0; the caller reads the picked fields in onActivityResult.
        context.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time);
        ButterKnife.bind(this);
        loadIntent();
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
        time = intent.getLongExtra(KEY_DEVICE_TIME, 0);
        // The extra is scaled by 1000, so a launch value of 60 becomes 60000 before DateTimeUtil
        // splits it; a missing extra gives 0.
        time *= 1000;
        year = DateTimeUtil.getYear(time);
        month = DateTimeUtil.getMonth(time);
        day = DateTimeUtil.getDayOfMonth(time);
        hour = DateTimeUtil.getHour(time);
        minute = DateTimeUtil.getMinute(time);
        // The date is shown before the time because onGetTime builds its Calendar from the year,
        // month and day fields just set.
        onGetDate(year, month, day);
        onGetTime(hour, minute);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_device_time_date_rl)
    void onClickDate() {
        // The picker starts from the launch time, not from the fields, because a pick never
        // changes time.
        int year = DateTimeUtil.getYear(time);
        int month = DateTimeUtil.getMonth(time);
        int day = DateTimeUtil.getDayOfMonth(time);
        // DatePickerDialog takes a zero-based month, and the same convention flows into the month
        // field and into Calendar.set in onGetDate.
        new DatePickerDialog(this, this, year, month, day).show();
    }

    @OnClick(R.id.velravik_setting_device_time_time_rl)
    void onClickTime() {
        int hour = DateTimeUtil.getHour(time);
        int minute = DateTimeUtil.getMinute(time);
        // true selects the 24-hour picker, which matches the HH:mm format in onGetTime.
        new TimePickerDialog(this, this, hour, minute, true).show();
    }

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        onGetDate(year, month, day);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        hour = hourOfDay;
        this.minute = minute;
        onGetTime(hour, this.minute);
    }

    @Override
    public void onGetDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String timeYMD = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        dateTv.setText(timeYMD);
    }

    @Override
    public void onGetTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Combines the stored date with the new time; for hour 9 and minute 5 the text reads
        // 09:05.
        calendar.set(year, month, day, hour, minute);
        String timeYMD = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "HH:mm");
        timeTv.setText(timeYMD);
    }

    @Override
    public void finish() {
        // All five fields are returned even when nothing was picked, so a plain exit hands back
        // the launch values; from carries this class's name.
        Intent i = new Intent();
        i.putExtra("year", year);
        i.putExtra("month", month);
        i.putExtra("day", day);
        i.putExtra("hour", hour);
        i.putExtra("minute", minute);
        i.putExtra("from", getClass().getName());
        setResult(Activity.RESULT_OK, i);
        super.finish();
    }
}
