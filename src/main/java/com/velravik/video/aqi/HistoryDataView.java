/*
 * Draws a 24-hour line chart: hour labels along the bottom and a polyline through 24 values. Each
 * value is mapped to a y position by piecewise-linear interpolation between four ascending base
 * values and four fixed y coordinates. changeXValue runs the mapping backwards: it turns a
 * horizontal offset from the first point into minutes of the day and an interpolated value, and
 * reports both to the listener. onDraw fills valuesX and valuesY, which changeXValue reads, so
 * until the first draw those arrays are all zero.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.superapp.R;
import com.velravik.video.message.util.SizeUtil;

public class HistoryDataView extends View {

    private static final String[] TIMES = new String[]{
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00",
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00",
            "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00",
            "21:00", "22:00", "23:00",
    };
    /**
     * 23 × 60 minutes, the time of the last label, 23:00.
     */
    private static final int TOTAL_MINUTES = 1380;

    private float timeTextSize;
    private int timeTextColor;
    /**
     * Must be ascending for the interpolation to hold; the defaults are 0, 20, 50, 100. Entries
     * are read by styleable position in the order 3, 4, 1, 2.
     */
    private float[] baseValues = new float[4];
    private float timeTextY;
    private float totalWidth;
    private float textWidth;
    private float textPadding;
    private Paint textPaint;
    // 各基准值对应的y坐标
    private float[] yCoordinates = new float[4];

    /**
     * onDraw reads values[i] for all 24 labels, so setValues must supply at least 24 entries.
     */
    private float[] values = new float[24];
    private float[] valuesX = new float[24];
    private float[] valuesY = new float[24];

    private float brokenLineWidth;
    private int brokenLineColor;
    private Path path;
    private Paint linePaint;
    private OnValueChangeListener onValueChangeListener;

    public HistoryDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AqiHistoryView);
        baseValues[0] = typedArray.getFloat(3, 0);
        baseValues[1] = typedArray.getFloat(4, 20);
        baseValues[2] = typedArray.getFloat(1, 50);
        baseValues[3] = typedArray.getFloat(2, 100);
        brokenLineColor = typedArray.getColor(0, Color.parseColor("#000000"));
        typedArray.recycle();
        timeTextSize = SizeUtil.sp2px(context, 12);
        timeTextColor = Color.parseColor("#222222");
        brokenLineWidth = SizeUtil.dp2px(context, 1);
        // The label baseline is at 135dp, below the lowest plot position of 118dp.
        timeTextY = SizeUtil.dp2px(context, 135);
        totalWidth = SizeUtil.dp2px(context, 306);

        // Higher base values map to smaller y, i.e. higher on screen: base 0 sits at 118dp and
        // base 3 at the top edge.
        yCoordinates[0] = SizeUtil.dp2px(context, 118);
        yCoordinates[1] = SizeUtil.dp2px(context, 75);
        yCoordinates[2] = SizeUtil.dp2px(context, 40);
        yCoordinates[3] = SizeUtil.dp2px(context, 0);

        init();
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(timeTextSize);
        textPaint.setColor(timeTextColor);

        textWidth = textPaint.measureText("88:88");
        // Seven labels with six gaps exactly fill totalWidth, so one label pitch is textWidth +
        // textPadding; the remaining 17 labels extend past that width.
        textPadding = (totalWidth - textWidth * 7) / 6;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(brokenLineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(brokenLineWidth);

        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        for (int i = 0; i < TIMES.length; i++) {
            String time = TIMES[i];
            // Centers label i at totalWidth / 2 + i × pitch, the same x used for data point i
            // below.
            canvas.drawText(time, (totalWidth - textWidth) / 2 + i * (textWidth + textPadding), timeTextY, textPaint);

            float x = totalWidth / 2 + i * (textWidth + textPadding);
            float y = computeY(values[i]);
            valuesX[i] = x;
            valuesY[i] = y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);

        // After each draw, the value under the first point is reported as if the offset were 0.
        changeXValue(0);

    }

    /**
     * Values below base 0 are clamped to the bottom, and values at or above base 3 are clamped to
     * the top. With defaults, 35 lies between 20 and 50 and gives 75 + (40 − 75) / 30 × 15 =
     * 57.5dp.
     */
    private float computeY(float value) {
        if (value < baseValues[0]) {
            return yCoordinates[0];
        } else if (value < baseValues[1]){
            return compute(baseValues[0], yCoordinates[0], baseValues[1], yCoordinates[1], value);
        } else if (value < baseValues[2]) {
            return compute(baseValues[1], yCoordinates[1], baseValues[2], yCoordinates[2], value);
        } else if (value < baseValues[3]) {
            return compute(baseValues[2], yCoordinates[2], baseValues[3], yCoordinates[3], value);
        } else {
            return yCoordinates[3];
        }
    }

    /**
     * Evaluates the straight line through (baseX1, baseY1) and (baseX2, baseY2) at value. Equal
     * baseX values divide by zero and give an infinite or NaN result.
     */
    private float compute(float baseX1, float baseY1, float baseX2, float baseY2, float value) {
        return (baseY2 - baseY1) / (baseX2 - baseX1) * (value - baseX1) + baseY1;
    }

    public void setValues(float[] values) {
        this.values = values;
        invalidate();
    }

    public void changeXValue(float x) {
        // Maps the offset across the 23 pitches onto 0–1380 minutes and truncates; an offset of
        // half that span gives 690, i.e. 11:30.
        int minutes = (int) compute(0, 0, 23 * (textWidth + textPadding), TOTAL_MINUTES, x);
        float xValue = valuesX[0] + x;
        // Interpolates the polyline's y at this x, then converts that y back into a value.
        float yValue = computeValue(computeYCoor(xValue));
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(minutes, yValue);
        }
    }

    /**
     * Inverse of computeY: y above the top coordinate returns base 3, y at or below the bottom
     * returns base 0, and y in between is interpolated within its segment.
     */
    private float computeValue(float y) {
        if (y < yCoordinates[3]) {
            return baseValues[3];
        } else if (y < yCoordinates[2]) {
            return compute(yCoordinates[2], baseValues[2], yCoordinates[3], baseValues[3], y);
        } else if (y < yCoordinates[1]) {
            return compute(yCoordinates[1], baseValues[1], yCoordinates[2], baseValues[2], y);
        } else if (y < yCoordinates[0]) {
            return compute(yCoordinates[0], baseValues[0], yCoordinates[1], baseValues[1], y);
        } else {
            return baseValues[0];
        }
    }

    /**
     * Left of the first point it uses the first y, past the last point the last y, and otherwise
     * interpolates between the two neighboring points.
     */
    private float computeYCoor(float xValue) {
        int index = index(xValue);
        if (index == 0) {
            return valuesY[0];
        } else if (index < valuesX.length){
            return compute(valuesX[index - 1], valuesY[index - 1], valuesX[index], valuesY[index], xValue);
        } else {
            return valuesY[valuesX.length - 1];
        }
    }

    /**
     * Linear scan for the first point strictly right of xValue. It returns 24 when xValue is at or
     * beyond the last point.
     */
    private int index(float xValue) {
        for (int i = 0; i < valuesX.length; i++) {
            if (xValue < valuesX[i]) {
                return i;
            }
        }
        return valuesX.length;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }


    public interface OnValueChangeListener {
        void onValueChange(int minutes, float value);
    }

}
