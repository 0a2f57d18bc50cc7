/*
 * Custom RelativeLayout that renders a gauge of 61 radial tick lines over a 300° arc. Ticks up to
 * the current index are painted with a sweep gradient or a single color, and a cursor dot sits on
 * the current tick. Centered value and description TextViews are added at construction, and
 * min/max labels are added below the arc once the size is known. Radii and text sizes come from
 * XML attributes, the center is set in onSizeChanged, and callers choose a color mode and then
 * call setAngles to move the pointer.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.temperature.MathUtil;
import com.velravik.video.util.ViewIdGenerator;

/**
 * 显示空气质量指标的view，包括pm2.5，甲醛和温湿度值
 */
public class AqiView extends RelativeLayout {

    // 指示条的颜色分布，按值由小向大排
    public static final int[] COLORS = {
            Color.parseColor("#0012ff"),
            Color.parseColor("#0090ff"),
            Color.parseColor("#00e4ff"),
            Color.parseColor("#3cff00"),
            Color.parseColor("#ffd200"),
            Color.parseColor("#ff4e00"),
            Color.parseColor("#ff0000")
    };
    // 指示条的背景颜色
    public static final int BG_LINE_COLOR = Color.parseColor("#80ffffff");
    // 中心点坐标

    private float mCenterX;
    private float mCenterY;
    // 圆弧的外层尺寸
    private float mOuterRadius;
    // 圆弧的内层尺寸
    private float mInnerRadius;
    // 指针所在圆的半径，与圆弧同心
    private float mRotateRadius;
    // 装载指针的圆的半径（即指针粗细）
    private float mCursorRadius;
    // 圆弧的总角度
    private static final float TOTAL_ANGLE = 300;

    // 第一条指示条的起始角度
    private static final float DELTA_ANGLE = 30;

    // 从最小值到最大值所有指示条的角度集合
    private static final float[] ALL_ANGLES = new float[61];
    /**
     * Angle returned by MathUtil.binarySearch for the requested angle. setAngles then looks it up
     * by exact equality in ALL_ANGLES.
     */
    private float mAngle;
    /**
     * Index of the highlighted tick. While it is 0 (the initial value), every middle tick is drawn
     * in the background color.
     */
    private int mIndex;
    private Paint mPaint;
    private TextView mTvValue;
    private TextView mTvDesc;
    private TextView mTvMin;
    private TextView mTvMax;
    /**
     * Colors for the sweep gradient. They are read only when the gradient is first built.
     */
    private int[] gradientColors;
    private float mValueTextSize;
    private float mDescTextSize;
    private float mSubscriptMargin;
    /**
     * Built once on first use and cached together with the center it was built with.
     */
    private SweepGradient mSweepGradient;
    private Matrix mGradientMatrix;

    public enum ColorType {
        GRADIENT,     //渐变色彩
        SINGLE        //单调色彩
    }

    /**
     * Null until setGradientColors or setSingleColor is called. Null is not GRADIENT, so the
     * single-color branch runs with singleColor 0.
     */
    private ColorType colorType;
    private int singleColor;

    /**
     * The min and max values only appear as label text; they take no part in angle or index
     * calculation.
     */
    private int mMinValue;
    private int mMaxValue;

    public AqiView(Context context) {
        this(context, null);
    }

    public AqiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimension attributes are diameters and are halved into radii. The min and max values default
     * to 0 and 100.
     */
    public AqiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AqiView);
        mOuterRadius = ta.getDimension(R.styleable.AqiView_outerSize, 0) / 2;
        mInnerRadius = ta.getDimension(R.styleable.AqiView_innerSize, 0) / 2;
        mRotateRadius = ta.getDimension(R.styleable.AqiView_rotateCircleSize, 0) / 2;
        mCursorRadius = ta.getDimension(R.styleable.AqiView_cursorSize, 0) / 2;
        mValueTextSize = ta.getDimension(R.styleable.AqiView_valueTextSize, 0);
        mDescTextSize = ta.getDimension(R.styleable.AqiView_descTextSize, 0);
        mSubscriptMargin = ta.getDimension(R.styleable.AqiView_subscriptMargin, 0);
        mMinValue = ta.getInt(R.styleable.AqiView_minValue, 0);
        mMaxValue = ta.getInt(R.styleable.AqiView_maxValue, 100);
        ta.recycle();
        // Must run after the text sizes are read, because the new TextViews take their sizes from
        // mValueTextSize and mDescTextSize.
        addValueAndDesc();
        // 计算出所有的角度
        float deltaAngle = TOTAL_ANGLE / (ALL_ANGLES.length - 1);
        // ALL_ANGLES is static and shared by every instance; each construction rewrites it with
        // the same values. The step is 300 / 60 = 5°, giving 30, 35, …, 330.
        for (int i = 0; i < ALL_ANGLES.length; i++) {
            ALL_ANGLES[i] = DELTA_ANGLE + i * deltaAngle;
        }

        initPaint();
    }

    private void addValueAndDesc() {
        RelativeLayout.LayoutParams tvValueLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvValueLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTvValue = new TextView(getContext());
        // The description's BELOW rule refers to this id, so it must be set before tvDescLp is
        // built.
        mTvValue.setId(ViewIdGenerator.generateViewId());
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueTextSize);
        mTvValue.setTextColor(Color.WHITE);
        mTvValue.setLayoutParams(tvValueLp);
        addView(mTvValue);

        // valuetext下方的desctext
        RelativeLayout.LayoutParams tvDescLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvDescLp.addRule(RelativeLayout.BELOW, mTvValue.getId());
        tvDescLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTvDesc = new TextView(getContext());
        mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescTextSize);
        mTvDesc.setTextColor(Color.parseColor("#999999"));
        mTvDesc.setLayoutParams(tvDescLp);
        addView(mTvDesc);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The 4 px stroke width applies to the tick lines. FILL affects only the cursor circle,
        // since drawLine ignores the style.
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center feeds both getPoint and the sweep gradient, so it must be set before the
        // first draw.
        mCenterX = getWidth() / 2f;
        mCenterY = getHeight() / 2f;
        addSubscriptText();
    }

    // 左右下方显示数字
    private void addSubscriptText() {
        RelativeLayout.LayoutParams tvMinLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // sin 40° ≈ 0.643, so the label's left edge sits 0.643 × outer radius left of center, and
        // its top sits one outer radius below center. For example, width 400 and outer radius 150
        // give a left margin of 200 − 96 = 104 and a top margin of center + 150.
        tvMinLp.setMargins(
                (int) (getWidth() / 2 - mOuterRadius * Math.sin(Math.toRadians(40))), // 左边界
                (int) (getHeight() / 2 + mOuterRadius), // 上边界
                0,
                0);
        mTvMin = new TextView(getContext());
        mTvMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescTextSize);
        mTvMin.setTextColor(Color.parseColor("#999999"));
        mTvMin.setLayoutParams(tvMinLp);
        addView(mTvMin);
        mTvMin.setText(String.valueOf(mMinValue));

        RelativeLayout.LayoutParams tvMaxLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Aligned to the right edge with a right margin equal to the min label's left margin, so
        // the two labels mirror each other.
        tvMaxLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvMaxLp.setMargins(
                0,
                (int) (getHeight() / 2 + mOuterRadius), // 上边界
                (int) (getWidth() / 2 - mOuterRadius * Math.sin(Math.toRadians(40))), // 右边界
                0);
        mTvMax = new TextView(getContext());
        mTvMax.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescTextSize);
        mTvMax.setTextColor(Color.parseColor("#999999"));
        mTvMax.setLayoutParams(tvMaxLp);
        addView(mTvMax);
        mTvMax.setText(String.valueOf(mMaxValue));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBgLines(canvas);
    }

    /**
     * Also installs the gradient on mPaint as a side effect. The local matrix turns the sweep 65°
     * around the center, which shifts where the color ramp starts relative to the 30° first tick.
     */
    private SweepGradient getSweepGradient() {
        if (mSweepGradient == null) {
            mSweepGradient = new SweepGradient(mCenterX, mCenterY, gradientColors, null);
            mPaint.setShader(mSweepGradient);

            mGradientMatrix = new Matrix();
            mGradientMatrix.setRotate(65, mCenterX, mCenterY);
            mSweepGradient.setLocalMatrix(mGradientMatrix);
        }
        return mSweepGradient;
    }

    // 根据index给指示线添加不同的颜色
    private void drawBgLines(Canvas canvas) {
        // 根据角度绘制指示线
        for (int i = 0; i < ALL_ANGLES.length; i++) {
            // End ticks 0 and 60 are always background-colored and reach 5 px past the outer
            // radius as end caps. Middle ticks run from the inner to the outer radius.
            float[] inXY;
            float[] outXY;
            // 最大最小值的线额外往外延长
            if (i == 0 || i == ALL_ANGLES.length - 1) {
                // The shader must be cleared here, because a shader left from the previous tick
                // would override setColor.
                mPaint.setShader(null);
                mPaint.setColor(BG_LINE_COLOR);
                inXY = getPoint(mInnerRadius, ALL_ANGLES[i]);
                outXY = getPoint(mOuterRadius + 5, ALL_ANGLES[i]);
            } else {
                // Middle ticks 1 to mIndex take the chosen coloring, and later ticks fall back to
                // the background color.
                if (i <= mIndex) {
                    if (colorType == ColorType.GRADIENT) {
                        mPaint.setShader(getSweepGradient());
                    } else {
                        mPaint.setShader(null);
                        mPaint.setColor(singleColor);
                    }
                    // The cursor dot uses the same paint as its tick and sits on the rotate
                    // radius, concentric with the arc.
                    if (i == mIndex) {
                        float[] xy = getPoint(mRotateRadius, ALL_ANGLES[i]);
                        canvas.drawCircle(xy[0], xy[1], mCursorRadius, mPaint);
                    }

                } else {
                    mPaint.setShader(null);
                    mPaint.setColor(BG_LINE_COLOR);
                }
                inXY = getPoint(mInnerRadius, ALL_ANGLES[i]);
                outXY = getPoint(mOuterRadius, ALL_ANGLES[i]);
            }
            // mPaint is shared across iterations; every branch above sets both shader and color
            // before this draw.
            canvas.drawLine(inXY[0], inXY[1], outXY[0], outXY[1], mPaint);
        }
    }

    // 根据半径和角度返回一个点的坐标
    private float[] getPoint(float radius, float angle) {
        // Angles run clockwise on screen from straight down: 0° gives (cx, cy + r), 90° gives (cx
        // − r, cy), and 180° gives the top. The arc therefore starts bottom-left at 30° and ends
        // bottom-right at 330°, leaving a 60° gap at the bottom.
        return new float[]{
                (float) (mCenterX - radius * Math.sin(Math.toRadians(angle))),
                (float) (mCenterY + radius * Math.cos(Math.toRadians(angle))),
        };
    }

    /**
     * 绘制圆上的指针，（已有的所有线就算圆上的指针）
     *
     * @param angle 指针线的角度
     */
    public void setAngles(float angle) {
        // 用二分法查找较为接近的index
        mAngle = MathUtil.binarySearch(ALL_ANGLES, angle);
        // If mAngle is not exactly one of the ALL_ANGLES entries, this returns −1. That value
        // passes both clamps below, so no tick is highlighted and no cursor is drawn.
        mIndex = binarySearch(ALL_ANGLES, mAngle);
        // The end ticks are fixed caps, so the cursor is kept between 1 and 59; for example, 30°
        // (index 0) is moved to index 1.
        if (mIndex == 0) {
            mIndex = 1;
        } else if (mIndex == ALL_ANGLES.length - 1) {
            mIndex = ALL_ANGLES.length - 2;
        }
        invalidate();
    }

    /**
     * Switches to gradient mode. If the gradient was already built, the new colors are not
     * applied, because getSweepGradient returns the cached one.
     */
    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        this.colorType = ColorType.GRADIENT;
        invalidate();
    }

    public void setSingleColor(int singleColor) {
        this.singleColor = singleColor;
        this.colorType = ColorType.SINGLE;
        invalidate();
    }

    public void setValue(String value) {
        mTvValue.setText(value);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    /**
     * Exact-match binary search over an ascending array, using float equality, e.g. 35f in
     * ALL_ANGLES gives 1 and 36f gives −1.
     */
    public static int binarySearch(float[] srcArray, float des) {
        int low = 0;
        int high = srcArray.length - 1;
        while (low <= high && low <= srcArray.length - 1 && high <= srcArray.length - 1) {
            int mid = (low + high) >> 1;
            if (des == srcArray[mid]) {
                return mid;
            } else if (des < srcArray[mid]) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return -1;
    }
}
