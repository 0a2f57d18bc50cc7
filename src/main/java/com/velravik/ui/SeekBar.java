package com.velravik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Seek bar with a hint view that follows the thumb and shows the progress in percent.
 */
public class SeekBar extends android.widget.SeekBar {
    private TextView mPopupView;
    private int mHintLeft;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPopupView(TextView popupView) {
        mPopupView = popupView;
    }

    /**
     * Where the bar starts in the hint's parent, in pixels.
     */
    public void setHintLeft(int hintLeft) {
        mHintLeft = hintLeft;
    }

    public void updateHint() {
        // Leaves the hint unchanged when there is no hint view or the max is 0. The check also
        // avoids dividing by zero.
        if (mPopupView == null || getMax() <= 0) {
            return;
        }
        // An integer percent, rounded down: progress 1 of max 3 shows "33%".
        mPopupView.setText(getProgress() * 100 / getMax() + "%");
        float track = getWidth() - getPaddingLeft() - getPaddingRight();
        float thumbX = getPaddingLeft() + track * getProgress() / getMax();
        // Centres the hint over the thumb. mHintLeft moves the position from bar coordinates to
        // parent coordinates.
        mPopupView.setX(mHintLeft + thumbX - mPopupView.getWidth() / 2f);
    }
}
