/*
 * Shows a dialog with two 24-hour time pickers for a start and an end time, and passes both times
 * as "HH:mm" strings to the listener given through setOnSaveBtnClick when the save button is
 * pressed. onCreate inflates the layout, binds the pickers and the button through ButterKnife, and
 * then init puts the pickers in 24-hour mode and keeps start and end in step as the user scrolls.
 * saveTime reads both pickers again, so the strings passed out match the pickers at the moment of
 * the click.
 */
package com.velravik.video.flightplan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.velravik.superapp.R;

public class TimerDialog extends AlertDialog {

    @BindView(R.id.start_time)
    TimePicker startTime;
    @BindView(R.id.end_time)
    TimePicker endTime;
    @BindView(R.id.save_time_btn)
    BootstrapButton saveBtn;
    /**
     * Values used before either picker changes; saveTime overwrites both before they reach the
     * listener.
     */
    String start = "08:00";
    String end = "10:00";
    /**
     * Must be set before the save button is pressed, because saveTime calls it without a null
     * check.
     */
    private OnSaveBtnClick onSaveBtnClick;
    private Unbinder mUnbinder;


    /**
     * Class constructor
     *
     * @param context Top level {@link Context} for this application.
     */
    public TimerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Class constructor
     *
     * @param context    Top level {@link Context} for this application.
     * @param themeResId A style resource describing the theme to use for the window. See[R.styleable#Theme] for more information about providing a theme.
     */
    public TimerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Class constructor
     *
     * @param context                  Top level {@link Context} for this application.
     * @param cancelable               flag indicates whether dialog can be cancelled or not
     * @param cancelListener {@link DialogInterface.OnCancelListener}
     */
    protected TimerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_layout);
        // A touch outside the dialog cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
        // The layout must be set first, because binding looks up the views inside it, and binding
        // must come before init, which uses both pickers.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Replaces any earlier listener, so one listener at a time gets the save event.
     */
    public void setOnSaveBtnClick(OnSaveBtnClick onSaveBtnClick) {
        this.onSaveBtnClick = onSaveBtnClick;
    }
    private void init(){
        startTime.setIs24HourView(true);
        startTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // Pads single-digit parts with a leading zero, e.g. hour 8 and minute 5 give
                // "08:05", and hour 14 and minute 30 give "14:30".
                start = (hourOfDay<10? "0"+hourOfDay : hourOfDay)+":"+
                        (minute<10? "0"+minute : minute);
            }
        });
        endTime.setIs24HourView(true);
        endTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                end = (hourOfDay<10? "0"+hourOfDay : hourOfDay)+":"+
                        (minute<10? "0"+minute : minute);
            }
        });
    }
    /**
     * Bound to the save button through the generated binding, so it runs on each (debounced)
     * click.
     */
    @OnClick(R.id.save_time_btn)
    public void saveTime(){
        int start_hour = startTime.getCurrentHour();
        int start_minutes = startTime.getCurrentMinute();
        // Same zero-padded format as the change listeners, e.g. 9 and 0 become "09:00".
        start = (start_hour<10? "0"+start_hour : start_hour)+":"+
                (start_minutes<10? "0"+start_minutes : start_minutes);
        int end_hour = endTime.getCurrentHour();
        int end_minutes = endTime.getCurrentMinute();
        end = (end_hour<10? "0"+end_hour : end_hour)+":"+
                (end_minutes<10? "0"+end_minutes : end_minutes);
        // The end time is not checked against the start time, so an end earlier than the start is
        // passed on as is.
        onSaveBtnClick.onSaveTime(start,end);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnSaveBtnClick {
        void onSaveTime(String start_time , String end_time);
    }
}
