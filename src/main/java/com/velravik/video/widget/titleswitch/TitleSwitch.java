/*
 * Builds two text views from layout attributes and keeps a single selection state. showState
 * copies that state onto both titles' selected flags and alpha. A click on either title goes to
 * onClick, which changes the state and notifies the listener only when the other title is tapped.
 */
package com.velravik.video.widget.titleswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.superapp.R;

/**
 * Two titles side by side (ts_left_text, ts_right_text in the layout), one selected; tapping the
 * other selects it and tells the listener. The left one starts selected.
 */
public class TitleSwitch extends LinearLayout implements View.OnClickListener {

    private final TextView mLeft;
    private final TextView mRight;
    /**
     * The constructor's showState call applies this starting state before any click.
     */
    private TitleSwitchState mState = TitleSwitchState.LEFT_SELECTED;
    private OnTitleSwitchListener mListener;

    public TitleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleSwitch);
        mLeft = addTitle(context, a.getString(R.styleable.TitleSwitch_ts_left_text));
        mRight = addTitle(context, a.getString(R.styleable.TitleSwitch_ts_right_text));
        a.recycle();
        showState();
    }

    public void setOnTitleSwitchListener(OnTitleSwitchListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        TitleSwitchState state = v == mLeft ? TitleSwitchState.LEFT_SELECTED : TitleSwitchState.RIGHT_SELECTED;
        // Tapping the title that is already selected does nothing and sends no callback.
        if (state != mState) {
            mState = state;
            showState();
            if (mListener != null) {
                mListener.onTitleSwitch(state);
            }
        }
    }

    private TextView addTitle(Context context, CharSequence text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        title.setPadding(padding, 0, padding, 0);
        // Both titles share this view as their click listener, and onClick tells them apart by
        // identity.
        title.setOnClickListener(this);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return title;
    }

    private void showState() {
        mLeft.setSelected(mState == TitleSwitchState.LEFT_SELECTED);
        mRight.setSelected(mState == TitleSwitchState.RIGHT_SELECTED);
        // The unselected title is shown at half opacity, and the selected one at full.
        mLeft.setAlpha(mLeft.isSelected() ? 1f : 0.5f);
        mRight.setAlpha(mRight.isSelected() ? 1f : 0.5f);
    }
}
