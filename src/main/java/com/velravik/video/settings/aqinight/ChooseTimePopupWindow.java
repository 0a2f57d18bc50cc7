/*
 * Shows a 24-hour time picker in a full-width popup and reports the picked time as a count of
 * minutes. Callers construct it, register a ChooseTimeCallback, and call setData with a title and
 * a minute value before showing it. Save dismisses the window and passes hour*60+minute to the
 * callback. Cancel only dismisses, so nothing is reported.
 */
package com.velravik.video.settings.aqinight;

import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velravik.superapp.R;

public class ChooseTimePopupWindow extends PopupWindow {

    private TextView mTvTitle;
    private TimePicker mTp;
    private TextView mTvSave;
    private TextView mTvCancel;
    private Context mContext;
    private ChooseTimeCallback mCallback;

    public ChooseTimePopupWindow(Context context) {
        super(context, null, R.style.common_dialog_style);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.aqi_select_night_mode_time_pop, null);
        initViews(contentView);

        // 设置宽高
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //点击空白处时，隐藏掉pop窗口
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x0000);
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.PopupWindowAnimationStyle);
    }

    public void setChooseTimeCallback(ChooseTimeCallback callback){
        mCallback = callback;
    }

    private void initViews(View contentView) {
        setContentView(contentView);

        mTvCancel = (TextView) contentView.findViewById(R.id.tv_choose_time_cancel);
        mTvSave = (TextView) contentView.findViewById(R.id.tv_choose_time_save);
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_choose_time_title);
        mTp = (TimePicker) contentView.findViewById(R.id.tp_choose_time);
        // Shows hours as 0–23 without an AM/PM selector, matching the hour*60+minute arithmetic
        // used on save and in setData.
        mTp.setIs24HourView(true);
        setClickListeners();
    }

    private void setClickListeners() {
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before reporting, but the picker keeps its values, so
                // the callback still reads the chosen time; with no callback registered, Save just
                // closes the window.
                dismiss();
                if(mCallback != null){
                    // Example: a picker set to 08:30 reports 8*60+30 = 510.
                    mCallback.onChooseTime(mTp.getCurrentHour().intValue() * 60 + mTp.getCurrentMinute());
                }
            }
        });
    }

    /**
     * Takes the time as minutes: 510 sets hour 510/60 = 8 and minute 510%60 = 30. The views it
     * writes are bound in the constructor, so it can be called any time after construction.
     */
    public void setData(String title, int time) {
        mTvTitle.setText(title);
        mTp.setCurrentHour(time/60);
        mTp.setCurrentMinute(time%60);
    }
}
