/*
 * Stand-in for the RangeBar library's (com.appyvet.rangebar) RangeBar: a bar of ticks from tickStart
 * to tickEnd in steps of tickInterval, with two pins, or one (the right) in seek bar mode.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0, tickEnd = 5, tickInterval = 1;
    /** Least number of ticks between the two pins while dragging. */
    private int pinInterval;
    private boolean rangeBarEnabled = true;
    private int leftIndex, rightIndex = Integer.MAX_VALUE;
    private Drawable leftThumb, rightThumb;
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;
    private boolean draggingLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        clampPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        clampPins();
    }

    public void setTickInterval(float tickInterval) {
        if (tickInterval > 0) {
            this.tickInterval = tickInterval;
            clampPins();
        }
    }

    public void setPinInterval(int pinInterval) {
        this.pinInterval = Math.max(0, pinInterval);
    }

    /** false turns the bar into a seek bar: only the right pin shows and moves. */
    public void setRangeBarEnabled(boolean enabled) {
        rangeBarEnabled = enabled;
        if (!enabled) {
            leftIndex = 0;
        }
        invalidate();
    }

    public void setLeftThumbDrawableRes(int resId) {
        leftThumb = getResources().getDrawable(resId);
        invalidate();
    }

    public void setRightThumbDrawableRes(int resId) {
        rightThumb = getResources().getDrawable(resId);
        invalidate();
    }

    public void setRangePinsByValue(float leftValue, float rightValue) {
        // Values outside the bar are clamped to its ends here, whereas the library throws
        // IllegalArgumentException for them.
        setRangePinsByIndices(indexOf(leftValue), indexOf(rightValue));
    }

    /** Indices outside the bar, or a left pin past the right one, are ignored. */
    public void setRangePinsByIndices(int left, int right) {
        // Out-of-range indices return silently here, whereas the library throws
        // IllegalArgumentException for them.
        if (left < 0 || right > lastIndex() || left > right) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        changed();
    }

    public void setProgressValueAsSeekBar(float value) {
        setProgressIndexAsSeekBar(indexOf(value));
    }

    public void setProgressIndexAsSeekBar(int index) {
        if (index < 0 || index > lastIndex()) {
            return;
        }
        rightIndex = index;
        changed();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int lastIndex() {
        return Math.max(0, (int) ((tickEnd - tickStart) / tickInterval + 1e-4f));
    }

    private int indexOf(float value) {
        return Math.max(0, Math.min(lastIndex(), Math.round((value - tickStart) / tickInterval)));
    }

    /** The tick's value as plain decimal text, e.g. "20" or "20.5". */
    private String valueAt(int index) {
        BigDecimal value = new BigDecimal(Float.toString(tickStart))
                .add(new BigDecimal(Float.toString(tickInterval)).multiply(BigDecimal.valueOf(index)));
        return value.stripTrailingZeros().toPlainString();
    }

    private void clampPins() {
        rightIndex = Math.min(rightIndex, lastIndex());
        leftIndex = Math.min(leftIndex, rightIndex);
        invalidate();
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, valueAt(leftIndex), valueAt(rightIndex));
        }
    }

    private float thumbRadius() {
        return 12 * density;
    }

    private float xOf(int index) {
        float start = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingRight() - thumbRadius() - start;
        return lastIndex() == 0 ? start : start + width * index / lastIndex();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius() - 4 * density;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(lastIndex()), y, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawLine(xOf(rangeBarEnabled ? leftIndex : 0), y, xOf(rightIndex), y, paint);
        if (rangeBarEnabled) {
            drawPin(canvas, leftThumb, leftIndex, y);
        }
        drawPin(canvas, rightThumb, rightIndex, y);
    }

    private void drawPin(Canvas canvas, Drawable thumb, int index, float y) {
        float x = xOf(index);
        int r = (int) thumbRadius();
        if (thumb != null) {
            thumb.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
            thumb.draw(canvas);
        } else {
            paint.setColor(0xFF2196F3);
            canvas.drawCircle(x, y, r, paint);
        }
        String value = valueAt(index);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(formatter != null ? formatter.format(value) : value, x, y - r - 6 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = nearestIndex(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                draggingLeft = rangeBarEnabled
                        && Math.abs(index - leftIndex) < Math.abs(index - rightIndex);
                moveTo(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(index);
                return true;
            default:
                return true;
        }
    }

    private int nearestIndex(float x) {
        float start = xOf(0), end = xOf(lastIndex());
        if (end <= start) {
            return 0;
        }
        return Math.max(0, Math.min(lastIndex(), Math.round((x - start) / (end - start) * lastIndex())));
    }

    /** Moves the pin being dragged, keeping pinInterval ticks between the two pins. */
    private void moveTo(int index) {
        if (draggingLeft) {
            index = Math.min(index, rightIndex - pinInterval);
            if (index >= 0 && index != leftIndex) {
                leftIndex = index;
                changed();
            }
        } else {
            if (rangeBarEnabled) {
                index = Math.max(index, leftIndex + pinInterval);
            }
            if (index <= lastIndex() && index != rightIndex) {
                rightIndex = index;
                changed();
            }
        }
    }
}
