/*
 * Draws a battery icon: a stroked white border, a fill whose width follows the charge percent, and
 * a solid head on the right. The one-argument constructor keeps the pixel defaults in the fields,
 * while the XML constructor replaces them with dp-based sizes. onMeasure and onDraw both derive
 * geometry from these fields, and setPower and setColor trigger a redraw.
 */
package com.velravik.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.video.util.DensityConverter;

public class BatteryView extends View {
    Paint mBorderPaint;
    Paint mInnerPaint;

    int width;
    int height;

    /**
     * These defaults are raw pixels and stay in use only with the single-argument constructor.
     */
    int battery_head_width = 4;     //电池头宽度
    int battery_head_height = 15;   //电池头高度

    int battery_left = 10;  //电池边框左边距
    int battery_top = 5;  //电池边框上边距
    int battery_bottom = 5;  //电池边框下边距

    int battery_width = 60;    //电池框宽度
    int battery_height = 30;  //电池高度


    int battery_inside_margin = 5; //电池内部颜色块与电池框的距离

    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Charge percent; setPower keeps it at 0 or above, and onDraw divides it by 100.
     */
    private int mPower = 0;

    public BatteryView(Context context) {
        super(context);
        initPaint();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        battery_head_width = DensityConverter.dp2px(context, 1.5f);
        battery_head_height = DensityConverter.dp2px(context, 5);
        battery_left = DensityConverter.dp2px(context, 1);
        battery_top = DensityConverter.dp2px(context, 1);
        battery_bottom = DensityConverter.dp2px(context, 1);
        battery_width = DensityConverter.dp2px(context, 20);
        battery_height = DensityConverter.dp2px(context, 9);
        battery_inside_margin = DensityConverter.dp2px(context, 1.5f);

        // Paints are created in both constructors.
        initPaint();
    }

    private void initPaint() {
        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(DensityConverter.dp2px(getContext(), 1));
        mBorderPaint.setStyle(Style.STROKE);

        // 画电池
        mInnerPaint = new Paint();
        mInnerPaint.setColor(Color.YELLOW);
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setStyle(Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted size: left margin, border and head across, border plus top margin down; with the
        // pixel defaults this is 60+4+10=74 by 30+5=35.
        int w = battery_width + battery_head_width + battery_left;
        int h = battery_height + battery_top;
        setMeasuredDimension(resolveMeasured(widthMeasureSpec, w), resolveMeasured(heightMeasureSpec, h));
    }

    /**
     * UNSPECIFIED takes the wanted size, AT_MOST caps it at the spec size, and EXACTLY uses the
     * spec size; for example AT_MOST 50 with a wanted 74 gives 50.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border bottom is pulled up by battery_bottom; with the pixel defaults the border
        // spans y 5 to 30.
        Rect rect = new Rect(battery_left, battery_top, battery_left + battery_width, battery_top + battery_height - battery_bottom);
        canvas.drawRect(rect, mBorderPaint);    //画电池边框

        float power_percent = mPower / 100f;
        if (power_percent != 0) {
            int p_left = battery_left + battery_inside_margin;
            int p_top = battery_top + battery_inside_margin;
            // The fill width is the inner width times the fraction; with the defaults and power 50
            // this is p_left 15, inner width 60-10=50, giving p_right 15+25=40.
            int p_right = p_left + (int) ((battery_width - battery_inside_margin * 2) * power_percent);
            // With the pixel defaults this is 30+10-10-5=25.
            int p_bottom = battery_height + p_top - battery_inside_margin * 2 - battery_bottom;

            Rect r = new Rect(p_left, p_top, p_right, p_bottom);
            canvas.drawRect(r, mInnerPaint);    //画电池颜色块
        }

        // The head uses its own paint, created on every draw, so setColor never changes it.
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        p.setStyle(Style.FILL);
        int h_left = battery_left + battery_width;
        // Centres the head on the full battery height; with the defaults h_top=5+15-7=13 (15/2
        // rounds down to 7) and h_bottom=15+13-5=23.
        int h_top = battery_top + battery_height / 2 - battery_head_height / 2;
        int h_right = h_left + battery_head_width;
        int h_bottom = battery_head_height + h_top - battery_bottom;

        Rect head = new Rect(h_left, h_top, h_right, h_bottom);
        canvas.drawRect(head, p);   //画电池头
    }


    /**
     * Negative values are raised to 0, which skips the fill.
     */
    public void setPower(int power) {
        mPower = power;
        if (mPower < 0) {
            mPower = 0;
        }
        invalidate();
    }

    /**
     * Changes only the fill colour; the border and head stay white.
     */
    public void setColor(int color) {
        mInnerPaint.setColor(color);
        invalidate();
    }
}
