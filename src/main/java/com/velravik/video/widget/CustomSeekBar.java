/*
 * Draws a track, a dot and an optional label at each section mark, and a thumb at the current
 * progress, placing values by a linear map onto the padded width inset by the thumb radius.
 * Dragging sets a fractional progress and reports it. On release, the listener first gets the
 * unrounded value through getProgressOnActionUp; then the progress snaps to a whole value and is
 * reported through onProgressChanged and getProgressOnFinally. setProgress and
 * setCustomSectionTextArray only redraw and never call the listener.
 */
package com.velravik.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.superapp.R;
import com.velravik.video.util.DensityConverter;

/**
 * A horizontal seek bar over whole values min..max, with a mark per section and optional labels
 * under the marks; the thumb settles on a whole value when released. Range and section count come
 * from the layout (csb_min, csb_max, csb_section_count).
 */
public class CustomSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(CustomSeekBar bubbleSeekBar, int progress, float progressFloat);

        /**
         * The finger has left the bar, before the thumb settles.
         */
        void getProgressOnActionUp(CustomSeekBar bubbleSeekBar, int progress, float progressFloat);

        /**
         * The thumb has settled on its final value.
         */
        void getProgressOnFinally(CustomSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /**
     * Listener with empty methods, to override only those needed.
     */
    public abstract static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnActionUp(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnFinally(CustomSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }

    /**
     * Fills the labels shown under the marks, keyed by mark index (0..sectionCount).
     */
    public interface CustomSectionTextArray {
        @NonNull
        SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<String> mSectionTexts = new SparseArray<>();
    private final int mMin;
    private final int mMax;
    private final int mSectionCount;
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final float mTextSize;
    private float mProgress;
    private OnProgressChangedListener mListener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        mMin = a.getInt(R.styleable.CustomSeekBar_csb_min, 0);
        // Max is forced above min so the (mMax - mMin) divisor in valueToX and sectionValue is
        // never zero; a max equal to min becomes min + 1.
        mMax = Math.max(mMin + 1, a.getInt(R.styleable.CustomSeekBar_csb_max, 100));
        // At least one section, because onDraw and sectionValue divide by the section count.
        mSectionCount = Math.max(1, a.getInt(R.styleable.CustomSeekBar_csb_section_count, 10));
        a.recycle();
        mThumbRadius = DensityConverter.dp2px(context, 8);
        mTrackHeight = DensityConverter.dp2px(context, 2);
        mTextSize = DensityConverter.dp2px(context, 12);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mProgress = mMin;
        // Default labels are the values at the sectionCount + 1 marks; e.g. 0..100 in 10 sections
        // gives 0, 10, ..., 100.
        for (int i = 0; i <= mSectionCount; i++) {
            mSectionTexts.put(i, String.valueOf(sectionValue(i)));
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customArray) {
        // The callback may fill the default array in place and return it; if it returns a
        // different array, that array's entries replace all the defaults.
        SparseArray<String> texts = customArray.onCustomize(mSectionCount, mSectionTexts);
        if (texts != mSectionTexts) {
            mSectionTexts.clear();
            for (int i = 0; i < texts.size(); i++) {
                mSectionTexts.put(texts.keyAt(i), texts.valueAt(i));
            }
        }
        invalidate();
    }

    /**
     * Moves the thumb without telling the listener.
     */
    public void setProgress(int progress) {
        // Clamped to min..max, and always a whole value, unlike the fractional values that a drag
        // produces.
        mProgress = Math.max(mMin, Math.min(mMax, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb's diameter plus two text sizes for the labels below it, plus
        // padding; width is the spec's size whatever its mode.
        int height = (int) (mThumbRadius * 2 + mTextSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        float cy = getPaddingTop() + mThumbRadius;
        float thumbX = valueToX(mProgress);
        mPaint.setStrokeWidth(mTrackHeight);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, mPaint);
        mPaint.setColor(0xFF4A90E2);
        canvas.drawLine(left, cy, thumbX, cy, mPaint);
        for (int i = 0; i <= mSectionCount; i++) {
            float x = left + (right - left) * i / mSectionCount;
            // A mark counts as passed once its value is at or below the progress, so the mark
            // under the thumb is coloured as passed.
            mPaint.setColor(sectionValue(i) <= mProgress ? 0xFF4A90E2 : Color.LTGRAY);
            canvas.drawCircle(x, cy, mTrackHeight * 1.5f, mPaint);
            String text = mSectionTexts.get(i);
            if (text != null) {
                mPaint.setColor(Color.GRAY);
                // Labels sit one and a half text sizes below the thumb's bottom edge.
                canvas.drawText(text, x, cy + mThumbRadius + mTextSize * 1.5f, mPaint);
            }
        }
        mPaint.setColor(0xFF4A90E2);
        canvas.drawCircle(thumbX, cy, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag; permission is given back on
                // up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: a press moves the thumb like a drag
            case MotionEvent.ACTION_MOVE:
                mProgress = xToValue(event.getX());
                invalidate();
                if (mListener != null) {
                    mListener.onProgressChanged(this, Math.round(mProgress), mProgress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, Math.round(mProgress), mProgress);
                }
                // Snaps to the nearest whole value, e.g. 37.6 becomes 38, which the two callbacks
                // below then report.
                mProgress = Math.round(mProgress);
                invalidate();
                if (mListener != null) {
                    mListener.onProgressChanged(this, (int) mProgress, mProgress);
                    mListener.getProgressOnFinally(this, (int) mProgress, mProgress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int sectionValue(int section) {
        // Value at a mark, rounded to a whole number: min 0, max 100 and 3 sections give 0, 33,
        // 67, 100.
        return mMin + Math.round((mMax - mMin) * section / (float) mSectionCount);
    }

    private float valueToX(float value) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        // Linear map onto the inset track; e.g. left 20, right 220, range 0..100 and value 25 give
        // x 70.
        return left + (right - left) * (value - mMin) / (mMax - mMin);
    }

    private float xToValue(float x) {
        float left = getPaddingLeft() + mThumbRadius;
        float right = getWidth() - getPaddingRight() - mThumbRadius;
        // If the view is too narrow for a track, every x maps to min; otherwise the ratio is
        // clamped to 0..1, so touches past either end give min or max.
        float ratio = right > left ? (x - left) / (right - left) : 0;
        return mMin + Math.max(0, Math.min(1, ratio)) * (mMax - mMin);
    }
}
