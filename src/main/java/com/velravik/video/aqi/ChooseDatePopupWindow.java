/*
 * Full-width popup holding a spinner-style date picker that allows only dates up to the moment the
 * popup is created. Cancel dismisses it. OK dismisses it and then passes the chosen date, as
 * year/month/day, to the listener if one is set.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velravik.superapp.R;

public class ChooseDatePopupWindow extends PopupWindow {

    private Context mContext;
    private TextView mTvCancel;
    private TextView mTvSave;
    private TextView mTvTitle;
    private DatePicker mDp;
    private OnDateChangeListener onDateChangeListener;

    public ChooseDatePopupWindow(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window's own width and height set below decide its size.
        View contentView = inflater.inflate(R.layout.aqi_select_time_pop, null);
        initViews(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // The transparent drawable gives the popup a background without adding any visible color.
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.PopupWindowAnimationStyle);

    }

    private void initViews(View contentView) {
        setContentView(contentView);

        mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mTvSave = (TextView) contentView.findViewById(R.id.tv_ok);
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mDp = (DatePicker) contentView.findViewById(R.id.dp_choose_date);
        // The limit is taken once, when the popup is built.
        mDp.setMaxDate(System.currentTimeMillis());
        mDp.setCalendarViewShown(false);
        setClickListeners();

    }

    private void setClickListeners() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDatePopupWindow.this.dismiss();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the listener runs. The month gets +1 because
                // DatePicker months are zero-based, and months and days are not zero-padded.
                ChooseDatePopupWindow.this.dismiss();
                if (onDateChangeListener != null) {
                    String date = mDp.getYear() + "/" + (mDp.getMonth() + 1) + "/" + mDp.getDayOfMonth();
                    onDateChangeListener.onDateChange(date);
                }
            }
        });
    }


    /**
     * With no listener, OK only dismisses the popup.
     */
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    /**
     * 日期改变的回调
     */
    public interface OnDateChangeListener {
        void onDateChange(String date);
    }
}
