/*
 * Drives a circular temperature panel with heat, cool, fan (AERATION) and combined heat-cool
 * modes, built from an inflated layout plus a TemperatureView dial added in code. Callers turn the
 * panel on with setSwitch and then push readings through setTemp, which is ignored unless the
 * switch is ON. setTemp converts each Temp's current value to a dial angle through that Temp's
 * lookup maps and keeps those maps in mDegree2Temp/mTemp2degree. When the user drags, the dial
 * reports angles, which are mapped back through the same maps to refresh the labels, and only a
 * finished drag reaches OnTempChangeListener. The first setTemp animates the dial up from the
 * minimum; later calls jump straight to the value.
 */
package com.velravik.video.temperature;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.message.util.SizeUtil;
import com.velravik.video.temperature.model.Mode;
import com.velravik.video.temperature.model.Switch;
import com.velravik.video.temperature.model.Temp;
import com.velravik.video.temperature.model.Unit;

import java.util.Map;

/**
 * 功能描述：空调面板
 *
 */

public class TemperatureViewGroup extends RelativeLayout {

    /**
     * Child views found in initView; cursor is the dial created in code rather than from the
     * layout.
     */
    ImageView ivSlider;
    ImageView ivCircle;
    ImageView ivSwitch;
    TextView tvOff;
    TextView tvLeft;
    TextView tvMiddle;
    TextView tvRight;
    TemperatureView cursor;

    /**
     * Null until setSwitch is first called, and setTemp does nothing unless this is ON.
     */
    private Switch mSwitch; // "开" 和 "关"
    // 模式
    private Mode mMode;
    // 当前温度对应的角度
    private Map<Float, Float> mDegree2Temp;
    /**
     * Reverse of mDegree2Temp; setSingleCursor and setDoubleCursor replace both maps, so drag
     * callbacks always read the maps of the last cursor setup.
     */
    private Map<Float, Float> mTemp2degree;
    // 全局温度
    private Temp mTotalTemp;
    /**
     * Stored by setTemp and used to format values while the user drags.
     */
    private Unit mUnit;
    // 空调实时温度改变监听器
    private OnTempChangeListener mOnTempChangeListener;
    // 开关点击监听器
    private OnClickSwitchListener mOnClickSwitchListener;

    /**
     * Cleared by the first setTemp that runs while ON and never set back, so the intro animation
     * plays once per instance.
     */
    private boolean mIsFirst = true;

    /**
     * Every constructor ends in init, so the child views and dial exist whichever inflation path
     * is used.
     */
    public TemperatureViewGroup(Context context) {
        super(context);
        init();
    }

    public TemperatureViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemperatureViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.temperature_view, this);

        ivSlider = (ImageView) findViewById(R.id.iv_slider);
        ivCircle = (ImageView) findViewById(R.id.iv_circle);
        ivSwitch = (ImageView) findViewById(R.id.iv_switch);
        tvOff = (TextView) findViewById(R.id.tv_off);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvMiddle = (TextView) findViewById(R.id.tv_middle);
        tvRight = (TextView) findViewById(R.id.tv_right);

        // The dial is a fixed 297dp square centred horizontally; added after inflation, it sits
        // above the inflated children.
        LayoutParams layoutParams = new LayoutParams(SizeUtil.dp2px(getContext(), 297), SizeUtil.dp2px(getContext(), 297));
        layoutParams.addRule(CENTER_HORIZONTAL);
        cursor = new TemperatureView(getContext());
        cursor.setLayoutParams(layoutParams);
        addView(cursor);
        // The click only reports the proposed toggle; mSwitch is unchanged until the listener's
        // owner calls setSwitch. With mSwitch still null the proposed value is ON.
        ivSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSwitchListener != null) {
                    Switch oldSwitch = mSwitch;
                    Switch newSwitch = oldSwitch == Switch.ON ? Switch.OFF : Switch.ON;
                    mOnClickSwitchListener.onClickSwitch(oldSwitch, newSwitch);
                }
            }
        });

        cursor.setOnAngleDegreeChangeListener(new TemperatureView.OnAngleDegreeChangeListener() {
            // The angle is used as an exact key in mDegree2Temp, so the dial must report angles
            // taken from the array passed to resetSingleCursor or resetDoubleCursors.
            public void onAngleDegreeChange(boolean isFinished, boolean isFirstAngleChanged, float angleDegree, float angleDegree2) {
                // AERATION has no branch here, so dragging in fan mode never changes the labels.
                if (mMode == Mode.HEAT) {
                    updateHeatValue(MathUtil.formatTemp(mUnit, mDegree2Temp.get(angleDegree)));
                } else if (mMode == Mode.COOL) {
                    updateCoolValue(MathUtil.formatTemp(mUnit, mDegree2Temp.get(angleDegree)));
                } else if (mMode == Mode.HEAT_COOL) {
                    updateHeatCoolValue(MathUtil.formatTemp(mUnit, mDegree2Temp.get(angleDegree)), MathUtil.formatTemp(mUnit, mDegree2Temp.get(angleDegree2)));
                }
                // Intermediate drag frames only refresh the labels; the listener gets one call
                // when the drag finishes, with both angles mapped even in single-cursor modes.
                if (isFinished && mOnTempChangeListener != null) {
                    mOnTempChangeListener.onTempChange(mMode, mDegree2Temp.get(angleDegree), mDegree2Temp.get(angleDegree2));
                }
            }
        });
    }

    /**
     * Repeating the current value returns early without redrawing.
     */
    public void setSwitch(Switch aSwitch) {
        if (mSwitch != aSwitch) {
            mSwitch = aSwitch;
            displaySwitch();
        }
    }

    /**
     * ON restyles the dial in colour and shows the labels for mMode, and if mMode is still null no
     * label is shown. OFF greys the dial, locks sliding and hides all three value labels behind
     * the off text.
     */
    private void displaySwitch() {
        if (mSwitch == Switch.ON) {
            cursor.enableSlide(mMode != Mode.AERATION);
            ivSlider.setBackgroundResource(R.drawable.temperature_slider);
            ivSlider.setImageResource(R.drawable.temperature_calibration);
            ivSwitch.setImageResource(R.drawable.temperature_off_bj);
            tvOff.setVisibility(GONE);
            if (mMode == Mode.COOL) {
                showCool();
            } else if (mMode == Mode.HEAT) {
                showHeat();
            } else if (mMode == Mode.AERATION) {
                showAeration();
            } else if (mMode == Mode.HEAT_COOL) {
                showHeatCool();
            }
        } else {
            cursor.enableSlide(false);
            ivSlider.setBackgroundResource(R.drawable.temperature_slider_gray);
            ivSlider.setImageResource(R.drawable.temperature_calibration_gray);
            ivSwitch.setImageResource(R.drawable.temperature_off_greenbj);
            tvOff.setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
            tvMiddle.setVisibility(GONE);
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * Linear interpolation on the line through (x1, y1) and (x2, y2) evaluated at x0, e.g.
     * compute(0, 16, 100, 26, 50) = 10 / 100 * 50 + 16 = 21. Callers always pass x1 = 0 and x2 =
     * 100, so the divisor is never zero.
     */
    private float compute(float x1, float y1, float x2, float y2, float x0) {
        return (y2 - y1) / (x2 - x1) * (x0 - x1) + y1;
    }

    /**
     * Single-cursor intro: over 600 ms the animator runs 0 to 100 and firstTemp.current is moved
     * from min toward its captured target, so at 100 it is back at the target.
     */
    private void startAnim(final Mode mode, final Temp firstTemp, final Unit unit) {
        final float min = firstTemp.min;
        final float current = firstTemp.current;
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setInterpolator(new DecelerateInterpolator(1.0f));
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatingValue = (int) animation.getAnimatedValue();
                // Writes into the caller's Temp each frame, e.g. min 16, target 26, frame 30 gives
                // current 19.
                firstTemp.current = compute(0, min, 100, current, animatingValue);
                setSingleCursor(firstTemp);
                if (mode == Mode.HEAT) {
                    // The interpolated value is passed through MathUtil.binarySearch over
                    // tempValues before formatting, the same lookup setSingleCursor uses when the
                    // value is not an exact map key.
                    updateHeatValue(MathUtil.formatTemp(unit, MathUtil.binarySearch(firstTemp.tempValues, firstTemp.current)));
                } else if (mode == Mode.COOL) {
                    updateCoolValue(MathUtil.formatTemp(unit, MathUtil.binarySearch(firstTemp.tempValues, firstTemp.current)));
                } else if (mode == Mode.AERATION) {
                    updateAerationValue(MathUtil.formatTemp(unit, MathUtil.binarySearch(firstTemp.tempValues, firstTemp.current)));
                }
            }
        });
        animator.start();
    }

    /**
     * Two chained 400 ms phases: first both cursors rise together from firstTemp.min to
     * firstTemp.current, then the second cursor moves on from there to its own target.
     */
    private void startAnim(final Temp firstTemp, final Temp secondTemp, final float deadTemp, final Unit unit) {
        final float firstMin = firstTemp.min;
        final float firstCurr = firstTemp.current;
        final float min = secondTemp.min;
        final float secondCurr = secondTemp.current;
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setInterpolator(new DecelerateInterpolator(1.0f));
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatingValue = (int) animation.getAnimatedValue();
                // A new Temp spanning the heat minimum to the cool maximum is built each frame,
                // and the same object is passed as both cursors with a dead zone of 0, so both
                // cursors coincide during this phase.
                Temp total = new Temp(0, firstTemp.min, secondTemp.max, firstTemp.step);
                total.current = compute(0, firstMin, 100, firstCurr, animatingValue);
                setDoubleCursor(total, total, 0);
                updateHeatCoolValue(MathUtil.formatTemp(unit, MathUtil.binarySearch(total.tempValues, total.current)), MathUtil.formatTemp(unit, MathUtil.binarySearch(total.tempValues, total.current)));
            }
        });
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Phase two begins only after phase one ends, so the two phases do not overlap.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 第一个动画结束紧接着第二个动画
                ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                animator.setInterpolator(new DecelerateInterpolator(1.0f));
                animator.setDuration(400);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatingValue = (int) animation.getAnimatedValue();
                        // Starts from firstCurr, where phase one left both cursors, while
                        // firstTemp keeps its target and the real deadTemp now applies.
                        secondTemp.current = compute(0, firstCurr, 100, secondCurr, animatingValue);
                        setDoubleCursor(firstTemp, secondTemp, deadTemp);
                        updateHeatCoolValue(MathUtil.formatTemp(unit, MathUtil.binarySearch(firstTemp.tempValues, firstTemp.current)), MathUtil.formatTemp(unit, MathUtil.binarySearch(secondTemp.tempValues, secondTemp.current)));
                    }
                });
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * secondTemp and deadTemp are read only in HEAT_COOL. A mode change restyles the labels and
     * sets whether the dial can slide (off for AERATION), and the cursor position is then either
     * animated, on the first call, or set directly.
     */
    public void setTemp(Mode mode, Temp firstTemp, Temp secondTemp, float deadTemp, Unit unit) {
        if (mSwitch == Switch.ON) {
            mUnit = unit;
            if (mode == Mode.HEAT) {
                if (mMode != mode) {
                    mMode = mode;
                    showHeat();
                    cursor.enableSlide(true);
                }
                if (mIsFirst) {
                    startAnim(mode, firstTemp, unit);
                    mIsFirst = false;
                } else {
                    setSingleCursor(firstTemp);
                    updateHeatValue(MathUtil.formatTemp(unit, firstTemp.current));
                }
            } else if (mode == Mode.COOL) {
                if (mMode != mode) {
                    mMode = mode;
                    showCool();
                    cursor.enableSlide(true);
                }
                if (mIsFirst) {
                    startAnim(mode, firstTemp, unit);
                    mIsFirst = false;
                } else {
                    setSingleCursor(firstTemp);
                    updateCoolValue(MathUtil.formatTemp(unit, firstTemp.current));
                }
            } else if (mode == Mode.AERATION) {
                if (mMode != mode) {
                    mMode = mode;
                    showAeration();
                    cursor.enableSlide(false);
                }
                if (mIsFirst) {
                    startAnim(mode, firstTemp, unit);
                    mIsFirst = false;
                } else {
                    setSingleCursor(firstTemp);
                    updateAerationValue(MathUtil.formatTemp(unit, firstTemp.current));
                }
            } else if (mode == Mode.HEAT_COOL) {
                if (mMode != mode) {
                    mMode = mode;
                    showHeatCool();
                    cursor.enableSlide(true);
                }
                if (mIsFirst) {
                    startAnim(firstTemp, secondTemp, deadTemp, unit);
                    mIsFirst = false;
                } else {
                    setDoubleCursor(firstTemp, secondTemp, deadTemp);
                    updateHeatCoolValue(MathUtil.formatTemp(unit, firstTemp.current), MathUtil.formatTemp(unit, secondTemp.current));
                }
            }
        }
    }

    /**
     * Adopts this Temp's maps for later drag callbacks; if current is not an exact key, its value
     * after MathUtil.binarySearch over tempValues is used for the angle lookup.
     */
    private void setSingleCursor(@NonNull Temp temp) {
        mDegree2Temp = temp.angleDegree2TempValue;
        mTemp2degree = temp.tempValue2AngleDegree;
        Float currAngle = mTemp2degree.get(temp.current);
        if (currAngle == null) {
            currAngle = mTemp2degree.get(MathUtil.binarySearch(temp.tempValues, temp.current));
        }
        cursor.resetSingleCursor(temp.angleDegrees, currAngle);
    }

    /**
     * Both cursors share one scale, mTotalTemp, spanning heatTemp.min to coolTemp.max, created on
     * the first call and updated in place afterwards.
     */
    private void setDoubleCursor(@NonNull Temp heatTemp, @NonNull Temp coolTemp, float deadTemp) {
        if (mTotalTemp == null) {
            mTotalTemp = new Temp(0, heatTemp.min, coolTemp.max, heatTemp.step);
        } else {
            mTotalTemp.min = heatTemp.min;
            mTotalTemp.max = coolTemp.max;
            mTotalTemp.step = heatTemp.step;
        }
        mDegree2Temp = mTotalTemp.angleDegree2TempValue;
        mTemp2degree = mTotalTemp.tempValue2AngleDegree;
        Float currHeatAngle = mTemp2degree.get(heatTemp.current);
        if (currHeatAngle == null) {
            currHeatAngle = mTemp2degree.get(MathUtil.binarySearch(heatTemp.tempValues, heatTemp.current));
        }
        Float currCoolAngle = mTemp2degree.get(coolTemp.current);
        if (currCoolAngle == null) {
            currCoolAngle = mTemp2degree.get(MathUtil.binarySearch(coolTemp.tempValues, coolTemp.current));
        }
        // The heat cursor is bounded at heatTemp.max's angle and the cool cursor at
        // coolTemp.min's. The last argument turns deadTemp into degrees, e.g. deadTemp 2, step
        // 0.5, degreeStep 3 gives (4 - 1) * 3 = 9.
        cursor.resetDoubleCursors(mTotalTemp.angleDegrees, mTemp2degree.get(heatTemp.max), currHeatAngle, mTemp2degree.get(coolTemp.min), currCoolAngle, (deadTemp / heatTemp.step - 1) * heatTemp.degreeStep);
    }

    /**
     * Single-value modes share tvMiddle and differ only in its colour and top icon.
     */
    private void showHeat() {
        tvLeft.setVisibility(GONE);
        tvMiddle.setVisibility(VISIBLE);
        tvMiddle.setTextColor(Color.parseColor("#f7715b"));
        tvRight.setVisibility(GONE);
        tvMiddle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.heat), null, null);
    }

    /**
     * The heat, cool and fan value setters all write the same tvMiddle label.
     */
    private void updateHeatValue(String tempValue) {
        tvMiddle.setText(tempValue);
    }

    private void showCool() {
        tvLeft.setVisibility(GONE);
        tvMiddle.setVisibility(VISIBLE);
        tvMiddle.setTextColor(Color.parseColor("#768bf7"));
        tvRight.setVisibility(GONE);
        tvMiddle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.cool), null, null);
    }

    private void updateCoolValue(String tempValue) {
        tvMiddle.setText(tempValue);
    }

    private void showAeration() {
        tvLeft.setVisibility(GONE);
        tvMiddle.setVisibility(VISIBLE);
        tvMiddle.setTextColor(Color.parseColor("#62d59b"));
        tvRight.setVisibility(GONE);
        tvMiddle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.fan), null, null);
    }

    private void updateAerationValue(String tempValue) {
        tvMiddle.setText(tempValue);
    }

    /**
     * Heat-cool shows the left label for heat and the right for cool and hides the middle one.
     */
    private void showHeatCool() {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setTextColor(Color.parseColor("#f7715b"));
        tvMiddle.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setTextColor(Color.parseColor("#768bf7"));
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.heat), null, null);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.cool), null, null);
    }

    /**
     * Left gets the heat value and right the cool value, matching the argument order used by the
     * drag callback and setTemp.
     */
    private void updateHeatCoolValue(String leftValue, String rightValue) {
        tvLeft.setText(leftValue);
        tvRight.setText(rightValue);
    }

    /**
     * Only shows or hides the switch button; mSwitch and the dial are untouched.
     */
    public void showSwitch(boolean isVisibility) {
        ivSwitch.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void setOnClickSwitchListener(OnClickSwitchListener onClickSwitchListener) {
        mOnClickSwitchListener = onClickSwitchListener;
    }

    public void setOnTempChangeListener(OnTempChangeListener onTempChangeListener) {
        mOnTempChangeListener = onTempChangeListener;
    }

    /**
     * heat and cool are temperatures read from mDegree2Temp for the two reported angles; in
     * single-cursor modes cool comes from the second angle the dial reports.
     */
    public interface OnTempChangeListener {
        void onTempChange(Mode mode, float heat, float cool);
    }

    /**
     * oldSwitch is null if the button is tapped before setSwitch has been called.
     */
    public interface OnClickSwitchListener {
        void onClickSwitch(Switch oldSwitch, Switch newSwitch);
    }
}
