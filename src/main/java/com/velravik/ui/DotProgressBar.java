/*
 * Draws a horizontal row of maxDot circles, colouring the first progressDot of them with dotColor
 * and the rest grey. onMeasure sets the width from the dot count and spacing, ignoring the width
 * spec. The height comes from the spec, and the dots are centred on it. The progress and colour
 * setters invalidate the view, but setMaxDot does not, so a new dot count takes effect only at the
 * next measure and draw.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 类描述:带进度的圆点式进度条
 */
public class DotProgressBar extends View {
    // 进度的点
    private int progressDot = 0;
    // 最大点数
    private int maxDot = 6;
    // 点的颜色
    private int dotColor = Color.GREEN;
    // 每个圆点之间的间距
    private int distance = 20;
    // 点的半径
    private float radius = 4f;
    // View的宽度
    private int mWidth;
    // View的高度
    private int mHeight;

    public DotProgressBar(Context context) {
        super(context);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getProgressDot() {
        return progressDot;
    }

    public void setProgressDot(int progressDot) {
        this.progressDot = progressDot;
        invalidate();
    }

    public int getMaxDot() {
        return maxDot;
    }

    /**
     * No invalidate or requestLayout is called here, so the width computed in onMeasure keeps the
     * old count until the next layout pass.
     */
    public void setMaxDot(int maxDot) {
        this.maxDot = maxDot;
    }

    public int getDotColor() {
        return dotColor;
    }

    /**
     * Invalidates, so the new colour shows on the next redraw.
     */
    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the defaults and no padding, the width is (6 + 1) * 20 = 140 px, which leaves one
        // spacing of room on each side of dot centres at 20 through 120.
        mWidth = getPaddingLeft() + getPaddingRight() + (maxDot + 1) * distance;
        // The spec size is used whatever the spec mode, and mHeight later fixes the vertical
        // centre of the dots.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        float x;
        float y;
        x = getPaddingLeft() + distance;
        y = mHeight / 2f;
        // If progressDot is 0 or negative, every dot is grey. If it is at least maxDot, every dot
        // is coloured.
        for (int i = 0; i < maxDot; i++) {
            // 未经过的点为灰色
            if (i >= progressDot) {
                paint.setColor(Color.GRAY);
            } else {
                paint.setColor(dotColor);
            }
            canvas.drawCircle(x + i * distance, y, radius, paint);
        }
    }
}
