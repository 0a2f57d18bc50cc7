/*
 * Draws the letters A to Z in 26 equal cells down the view's padded height and maps a finger's y
 * position to one of those cells. Touch events update the highlighted index that onDraw reads,
 * redraw the bar, and report each newly touched letter to the listener. When the finger lifts or
 * the gesture is cancelled, the listener gets a final report with isTouched false, and the
 * highlight is cleared.
 */
package com.velravik.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.video.util.DensityConverter;

/**
 * A vertical A-Z index; touching or sliding over it reports the letter under the finger.
 */
public class SlideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * isTouched is false when the finger has left the bar; s is the letter last touched.
     */
    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String s);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListenner mListener;
    /**
     * Index of the highlighted letter, or -1 when no finger is on the bar; onDraw paints this
     * letter black and the rest gray.
     */
    private int mTouched = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(DensityConverter.dp2px(context, 12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mTouched ? Color.BLACK : Color.GRAY);
            // Centres each glyph in its cell: ascent is negative, so subtracting half of ascent
            // plus descent drops the baseline below the cell's middle.
            float y = getPaddingTop() + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Clamped to 0..25 so a finger above or below the bar picks A or Z; e.g. 520 px of content
        // gives 20 px cells, and y 105 past the top padding gives index 5, F.
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) ((event.getY() - getPaddingTop()) / cell)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener is called only when the cell changes, so small moves within one
                // letter do not repeat the callback.
                if (index != mTouched) {
                    mTouched = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchLetterChange(true, LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Skipped when no letter was touched during the gesture.
                if (mListener != null && mTouched >= 0) {
                    mListener.onTouchLetterChange(false, LETTERS[mTouched]);
                }
                mTouched = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
