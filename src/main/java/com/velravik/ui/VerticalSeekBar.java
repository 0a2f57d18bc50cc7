/*
 * Draws an upright bar whose lower white part shows progress out of 100, and turns vertical
 * touches into progress. Listener calls come as start on down, a change on each down and move, and
 * stop on up or cancel. setProgress notifies the listener on every call, including calls from code
 * and repeats of the same value.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Upright bar from 0 at the bottom to max at the top; a touch sets the progress at the finger.
 */
public class VerticalSeekBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int MAX = 100;
    private int mProgress;
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.GRAY);
        mProgressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float track = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no usable track, for example before layout or when padding fills the height,
        // touches are not consumed and progress is left unchanged.
        if (track <= 0) {
            return false;
        }
        // Measured from the bottom of the track, so it grows upward. For example, on a 200 px
        // track, a finger 50 px above the bottom gives round(100 * 50 / 200) = 25. Points outside
        // the track are clamped by setProgress.
        float fromBottom = getHeight() - getPaddingBottom() - event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setProgress(Math.round(MAX * fromBottom / track));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(Math.round(MAX * fromBottom / track));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed and do nothing.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The bar is one third of the content width, at least 2 px, and centred horizontally.
        float barWidth = Math.max(2f, width / 3);
        float left = getPaddingLeft() + (width - barWidth) / 2;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // The y where the gray track above meets the white progress below.
        float level = bottom - (bottom - top) * mProgress / MAX;
        canvas.drawRect(left, top, left + barWidth, level, mTrackPaint);
        canvas.drawRect(left, level, left + barWidth, bottom, mProgressPaint);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }
}
