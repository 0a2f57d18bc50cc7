/*
 * Draws a pill-shaped on/off switch whose knob slides between two x positions while the border
 * color fades from the off border color to the on color. A rebound Spring holds the state as a
 * value from 0 (off) to 1 (on); a click, toggle or setChecked moves its end value or, with
 * animation off, snaps it. Each spring update runs calculate, which maps the value to the knob x,
 * the height of the off-color inner pill and the border color, and onDraw paints four round rects
 * from those fields. Geometry comes from getInitialValues, which a pre-draw listener runs once the
 * view has a size.
 */
package com.galvotra.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import java.lang.ref.WeakReference;

public class SmoothToggleButton extends View {

    private static final int MARGIN_INNER_DEFAULT_DP = 1;

    /** is on or not */
    private boolean mToggleOn = false;
    /** need animation or not, this will be true defaultly */
    private boolean mAnimated;

    /**
     * Not read or written by the code shown.
     */
    private boolean mPreviousStatus;

    /**
     * Current border color, recomputed by calculate as a blend between mBorderPrimitiveColor at
     * value 0 and mOnBackColor at value 1.
     */
    private int mBorderColor;
    private int mBorderPrimitiveColor;
    private int mBorderWidth;
    private int mOnBackColor;
    private int mOffBackColor;

    private int mIndicatorColor;

    /**
     * Height of the off-color inner pill: the full inner height when off, 0 when fully on.
     */
    private int mClosingHeight;
    /**
     * X of the knob center, moving from mIndicatorStart to mIndicatorEnd as the spring goes from 0
     * to 1.
     */
    private int mIndicatorX;
    /**
     * Knob radius, half of the view height less both borders.
     */
    private int mIndicatorR;
    private int mIndicatorStart;
    private int mIndicatorEnd;
    private int mIndicatorY;

    private Paint mPaint;

    private Spring mSpring;

    private RectF mRectF;

    /**
     * the listener to listen the state change of SmoohToggleButton
     */
    private OnToggleSwitchListener onToggleSwitchListener;

    /**
     * Installed as the real click listener so a tap always toggles; listeners set from outside are
     * called through it.
     */
    private InnerClickListener mDefaultClickListener;

    public interface OnToggleSwitchListener {
        void onSwitch(View v, boolean status);
    }

    public SmoothToggleButton(Context context) {
        super(context);
        init(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Unlike the other setters, this one uses invalidate rather than postInvalidate, and the new
     * color reaches the border only on the next calculate.
     */
    public void setStatusOnColor(int onColor) {
        mOnBackColor = onColor;
        invalidate();
    }

    public int getStatusOnColor() {
        return mOnBackColor;
    }

    public void setStatusOffColor(int offColor) {
        mOffBackColor = offColor;
        postInvalidate();
    }

    public int getStatusOffColor() {
        return mOffBackColor;
    }

    public void setBorderColor(int borderColor) {
        // Sets both the off-state border color and the current one, so the border shows it right
        // away; the next calculate blends from it.
        mBorderPrimitiveColor = borderColor;
        mBorderColor = borderColor;
        postInvalidate();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderWidth(int widthInPx) {
        mBorderWidth = widthInPx;
        postInvalidate();
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void toggle(boolean on) {
        toggle(on, true);
    }

    public void toggle(boolean on, boolean animated) {
        // Same-state requests do nothing, so no listener, spring change or redraw follows.
        if (on != mToggleOn) {
            mToggleOn = on;
            mAnimated = animated;
            setToggleStatus(mToggleOn);
        }
    }

    public void setChecked(boolean checked) {
       toggle(checked);
    }

    public void setChecked(boolean checked, boolean animate) {
       toggle(checked, animate);
    }

    public void setIndictorColor(int color) {
        mIndicatorColor = color;
        postInvalidate();
    }

    public int getIndictorColor() {
        return mIndicatorColor;
    }

    /**
     * Only lasts until the next state change, since setToggleStatus sets mAnimated back to true.
     */
    public void setCanAnimate(boolean canAnimate) {
        mAnimated = canAnimate;
    }

    public boolean canAnimate() {
        return mAnimated;
    }

    private void init(Context context) {
        mAnimated = true;
        // Defaults: on color from a hex string, white off background and knob, gray border, and a
        // border width of 1 dp in pixels.
        mOnBackColor = Color.parseColor("#0CC156");
        mOffBackColor = Color.WHITE;
        mBorderPrimitiveColor = Color.parseColor("#B4B4B4");
        mBorderColor = mBorderPrimitiveColor;
        mBorderWidth = dp2px(context, MARGIN_INNER_DEFAULT_DP);
        mIndicatorColor = Color.WHITE;
        mToggleOn = false;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mSpring = SpringSystem.create().createSpring();
        // Tension 50 and friction 5 set how fast and how bouncy the knob travels.
        mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 5));
        if (mDefaultClickListener == null) {
            mDefaultClickListener = new InnerClickListener();
        }
        super.setOnClickListener(mDefaultClickListener);

        // Runs once before the first draw, when the view has its size, so the knob geometry and
        // mRectF exist before onDraw reads them.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                getInitialValues();
                return true;
            }
        });
    }

    /**
     * With animation on, only the spring's end value moves and updates arrive through the listener
     * added in onAttachedToWindow; with it off, positions snap on the next pre-draw and the spring
     * is set straight to 0 or 1.
     */
    protected void setToggleStatus(boolean on) {
        if (on) {
            if (mAnimated) {
                mSpring.setEndValue(1);
            } else {
                setWithNoAnimationState(on);
                mSpring.setCurrentValue(1);
            }
        } else {
            if (mAnimated) {
                mSpring.setEndValue(0);
            } else {
                setWithNoAnimationState(on);
                mSpring.setCurrentValue(0);
            }
        }
        // The animated flag applies to a single change: after it, every later change animates
        // unless turned off again.
        mAnimated = true;
    }

    /**
     * Defers the snap to the next pre-draw because getInitialValues needs the measured size; it
     * recomputes the geometry, then places the knob at an end and sets the inner pill and border
     * color for that state.
     */
    void setWithNoAnimationState(final boolean on) {
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                SmoothToggleButton.this.getViewTreeObserver().removeOnPreDrawListener(this);

                getInitialValues();

                if (on) {
                    mIndicatorX = mIndicatorEnd;
                    mClosingHeight = 0;
                    mBorderColor = mOnBackColor;
                    invalidate();
                } else {
                    mIndicatorX = mIndicatorStart;
                    // When off, the inner pill fills the height inside both borders.
                    mClosingHeight = getHeight() - (mBorderWidth * 2);
                    mBorderColor = mBorderPrimitiveColor;
                    invalidate();
                }
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is added on each attach and all are removed on detach, so re-attaching
        // does not stack listeners.
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                double value = spring.getCurrentValue();
                calculate(value);
            }
        });
        // Applies the spring's current value at once so the view matches its state without waiting
        // for an update.
        calculate(mSpring.getCurrentValue());
    }

    /**
     * Maps the spring value linearly onto the geometry. With a 60x30 view and a 1 px border, start
     * is 15, end 45 and the inner height 28; at value 0.5 the knob sits at x 30, the inner pill is
     * 14 high and each color channel is midway.
     */
    protected void calculate(double value) {
        double startValue = 0;
        double endValue = 1;
        mIndicatorX = (int) SpringUtil.mapValueFromRangeToRange(
                value, startValue, endValue, mIndicatorStart, mIndicatorEnd);
        // Uses 1 minus the value so the inner pill shrinks as the switch turns on.
        mClosingHeight = (int) SpringUtil.mapValueFromRangeToRange(
                endValue - value, startValue, endValue, 0, getHeight() - (mBorderWidth * 2));

        int startR = Color.red(mBorderPrimitiveColor);
        int startG = Color.green(mBorderPrimitiveColor);
        int startB = Color.blue(mBorderPrimitiveColor);

        int endR = Color.red(mOnBackColor);
        int endG = Color.green(mOnBackColor);
        int endB = Color.blue(mOnBackColor);

        int currentR = (int) SpringUtil.mapValueFromRangeToRange(value, startValue, endValue, startR, endR);
        int currentG = (int) SpringUtil.mapValueFromRangeToRange(value, startValue, endValue, startG, endG);
        int currentB = (int) SpringUtil.mapValueFromRangeToRange(value, startValue, endValue, startB, endB);

        // Values mapped from outside 0..1 would fall outside 0..255; clamping keeps each channel
        // valid for Color.rgb.
        currentR = roundColor(currentR);
        currentG = roundColor(currentG);
        currentB = roundColor(currentB);

        mBorderColor = Color.rgb(currentR, currentG, currentB);
        postInvalidate();
    }

    private int roundColor(int color) {
        if (color < 0) color = 0;
        if (color > 255) color = 255;
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        //draw the initialValues border
        mRectF.set(0, 0, width, height);
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);
        int start = mIndicatorStart;
        int end = mIndicatorEnd;
        int currentX = mIndicatorX;
        // Falls back to 1 when the knob has no room to move, keeping the division in the next rect
        // from dividing by zero.
        int indicatorRange = end - start;
        if (end <= start) {
            indicatorRange = 1;
        }
        //draw the colored background
        mRectF.set(currentX - mIndicatorR, mIndicatorY - mClosingHeight / 2,
                end + mIndicatorR * (end - currentX) / indicatorRange, mIndicatorY + mClosingHeight / 2);
        mPaint.setColor(mOffBackColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);

        //draw the indicator border
        mRectF.set(currentX - mIndicatorR - mBorderWidth, mIndicatorY - mIndicatorR - mBorderWidth,
                currentX + mIndicatorR + mBorderWidth, mIndicatorY + mIndicatorR + mBorderWidth);
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);

        //draw the indicator
        mRectF.set(currentX - mIndicatorR, mIndicatorY - mIndicatorR,
                currentX + mIndicatorR, mIndicatorY + mIndicatorR);
        mPaint.setColor(mIndicatorColor);
        canvas.drawRoundRect(mRectF, mRectF.height() / 2, mRectF.height() / 2, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with onAttachedToWindow so a detached view no longer gets spring updates.
        mSpring.removeAllListeners();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * get initialValues of all positions
     */
    private void getInitialValues() {
        int width = this.getWidth();
        int height = this.getHeight();
        // For a 30 px high view with a 1 px border, the radius is 14 and both knob center
        // coordinates start at 15.
        mIndicatorR = (height - (mBorderWidth * 2)) / 2;
        mIndicatorX = mIndicatorR + mBorderWidth;
        mIndicatorY = mIndicatorR + mBorderWidth;
        mIndicatorStart = mIndicatorX;
        // Keeps the knob's right edge inside the right border: a 60 px wide view gives end 45.
        mIndicatorEnd = (width - mIndicatorR) - mBorderWidth;
        mClosingHeight = (mIndicatorR * 2);
        mRectF = new RectF();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Wraps rather than replaces: the outside listener is stored and called after each toggle,
        // so tapping still switches the state.
        if (mDefaultClickListener == null) {
            mDefaultClickListener = new InnerClickListener();
        }
        mDefaultClickListener.setOtherListener(listener);
        super.setOnClickListener(mDefaultClickListener);
    }

    private class InnerClickListener implements OnClickListener {

        private OnClickListener mOtherListener;

        public OnClickListener getOtherListener() {
            return mOtherListener;
        }

        public void setOtherListener(OnClickListener otherListener) {
            mOtherListener = otherListener;
        }

        @Override
        public void onClick(View v) {
            // Flips and applies the state first, then notifies the toggle listener and finally the
            // outside click listener, so both see the new state.
            mToggleOn = !mToggleOn;
            setToggleStatus(mToggleOn);
            if (onToggleSwitchListener != null) {
                onToggleSwitchListener.onSwitch(SmoothToggleButton.this, mToggleOn);
            }
            if (mOtherListener != null) {
                mOtherListener.onClick(v);
            }
        }
    }

    public OnToggleSwitchListener getOnToggleSwitchListener() {
        return onToggleSwitchListener;
    }

    public void setOnToggleSwitchListener(OnToggleSwitchListener onToggleSwitchListener) {
        this.onToggleSwitchListener = onToggleSwitchListener;
    }

    private static final int dp2px(Context context, float dp) {
        WindowManager manager;
        manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Adds 0.5 before truncating to round: density 2.625 and 1 dp give 3.125, so 3 px.
        return (int) (outMetrics.density * dp + 0.5);
    }



    /**
     * Holds the button through a WeakReference so a queued message does not keep the view from
     * being collected.
     */
    private static class UpdateHandler extends Handler {

        private WeakReference<SmoothToggleButton> toggleReference;

        public UpdateHandler(SmoothToggleButton toggleButton) {
            this.toggleReference = new WeakReference<>(toggleButton);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // Message code 1001 snaps the switch to on without animation if the button still
                // exists.
                case 1001:
                    SmoothToggleButton toggleButton = toggleReference.get();
                    if (null != toggleButton) {
                        toggleButton.setWithNoAnimationState(true);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
