/*
 * Draws one dashed vertical line down the horizontal middle of the view, from its top edge to its
 * bottom edge. The constructor reads colour, line width, dash length and gap from XML attributes.
 * When an attribute is missing it uses black, 1dp, 3dp and 3dp, and it builds the single Paint
 * used for drawing. onLayout records the view bounds so onDraw can work out where the line goes
 * and how long it is.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.velravik.superapp.R;

public class VerticalDashView extends View {
    /**
     * 画笔
     */
    private Paint mDashPaint;

    /**
     * 绘制区域
     */
    private Rect mRect;

    public VerticalDashView(Context context) {
        this(context, null);
    }

    public VerticalDashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //关闭硬件加速
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //get metrics as a fallback for space dimensions
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // applyDimension turns dp into pixels for this screen, e.g. at density 2.0 the 3dp
        // defaults become 6px and the 1dp width becomes 2px.
        final float default_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                metrics);
        final float default_dashGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                metrics);
        final float default_dashWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                metrics);

        // styleable indices: 0 color, 1 dash gap, 2 dash width, 3 line width
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalDashView);
        float width = ta.getDimension(3, default_width);
        float dashGap = ta.getDimension(1, default_dashGap);
        float dashWidth = ta.getDimension(2,
                default_dashWidth);
        int color = ta.getColor(0, Color.parseColor
                ("#000000"));
        // A TypedArray must not be read after recycle, so all four values are pulled out first.
        ta.recycle();

        mDashPaint = new Paint();
        mDashPaint.setColor(color);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(width);
        mDashPaint.setAntiAlias(true);//抗锯齿！！！
        // The intervals alternate: dashWidth pixels drawn, then dashGap pixels skipped; phase 0
        // starts the pattern with a dash at the top of the line.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));

        // 矩形区域
        mRect = new Rect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These values are in parent coordinates, but onDraw only uses their differences, so the
        // parent offset cancels out.
        mRect.left = left;
        mRect.top = top;
        mRect.right = right;
        mRect.bottom = bottom;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // x is half the width and y runs from 0 to the height; e.g. bounds left 10, right 30, top
        // 5, bottom 105 give a line at x 10 from y 0 to y 100 in the view's own coordinates.
        float x0 = (mRect.right - mRect.left) / 2.0F, y0 = 0, x1 = x0, y1 = (mRect.bottom + y0) - mRect.top;
        canvas.drawLine(x0, y0, x1, y1, mDashPaint);

    }

}
