/*
 * Dialog with a 24-hour TimePicker that reports the picked time as zero-padded HH:mm to a
 * listener. onCreate inflates the shared timing layout, binds it and sets the icons. The caller
 * sets the title afterward through setTv_title. A listener must be set before either button is
 * tapped, because both handlers call it directly.
 */
package com.velravik.video.flightplan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;

public class LightPlanDialog extends Dialog{
    @BindView(R.id.light_timing_title)
    TextView tv_title;
    @BindView(R.id.light_timing_close)
    ImageView img_close;
    @BindView(R.id.light_timing_save_and_close)
    ImageView img_save_close;
    @BindView(R.id.light_timing_timer_picker)
    TimePicker timePicker;

    public LightPlanDialog(@NonNull Context context) {
        super(context);
    }

    public LightPlanDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LightPlanDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Updated on each picker change and again on save. saveAndClose recomputes it from the picker,
     * so the value sent never depends on the change listener.
     */
    private String time_choosed;
    private OnCloseListener onCloseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_timing_dialog_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // Each part below 10 gets a leading zero. For example, 7 and 5 give 07:05, and 14
                // and 30 give 14:30.
                time_choosed = (hourOfDay < 10 ? "0"+hourOfDay : hourOfDay) +":"+ (minute < 10 ? "0"+minute : minute);
            }
        });
        img_close.setImageResource(R.drawable.close);
        img_save_close.setImageResource(R.drawable.cancel_green);
    }

    /**
     * Works only after the dialog is shown, because tv_title is bound in onCreate.
     */
    public void setTv_title(String title){
        tv_title.setText(title);
    }

    @OnClick(R.id.light_timing_close)
    public void close(){
        // The dialog does not dismiss itself; the listener does.
        onCloseListener.onClose();
    }
    @OnClick(R.id.light_timing_save_and_close)
    public void saveAndClose(){
        // Reads the picker directly, so a save made without touching the picker still sends the
        // time shown.
        int start_hour = timePicker.getCurrentHour();
        int start_minutes = timePicker.getCurrentMinute();
        time_choosed = (start_hour < 10 ? "0"+start_hour : start_hour) +":"
                + (start_minutes < 10 ? "0"+start_minutes : start_minutes);
        onCloseListener.onSaveAndClose(time_choosed);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    interface OnCloseListener{
        void onClose();
        void onSaveAndClose(String time);
    }
}
