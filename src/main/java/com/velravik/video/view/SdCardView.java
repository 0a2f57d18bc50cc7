/*
 * Draws a storage-usage ring: a grey full circle, a green arc for the used share, and a label in
 * the centre. Sizes come from onMeasure, and onDraw reads the angles and label fields. setProgress
 * animates those angles on a background thread through postInvalidate, and mAnimId tells a running
 * animation when a newer one has replaced it.
 */
package com.velravik.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * SD 卡占用view
 */
public class SdCardView extends View {

    /**
     * 画圆弧的画笔
     */
    private Paint mPaint;
    /**
     * Centre-label paint, coloured like the used arc.
     */
    private Paint mTxtPaint;

    /**
     * 圆环的颜色
     */
    private int aColor = Color.parseColor("#DCDCDC");
    private int bColor = Color.parseColor("#5DCB40");

    /**
     * 控件的宽度
     */
    private int width;
    private int heigh;

    /**
     * 当前进度
     */
    private int mTotalAngle = 360;
    /**
     * Used arc in degrees, drawn clockwise from angle 0 at the right-hand side of the ring.
     */
    private int mSweepAngle = 0;

    private int mPaintWidth;
    private String mCenterTxt = "--";
    /**
     * Generation counter: each setProgress increments it, and a running thread stops once its own
     * id no longer matches.
     */
    private volatile int mAnimId;

    public SdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStyle(Paint.Style.STROKE);

        mTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTxtPaint.setColor(bColor);
        mTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTxtPaint.setStrokeWidth(2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are taken from the specs whatever the mode; a width of 200 gives a stroke of 40
        // and text size 25.
        width = MeasureSpec.getSize(widthMeasureSpec);
        heigh = MeasureSpec.getSize(heightMeasureSpec);
        mPaintWidth = width / 5;
        mPaint.setStrokeWidth(width / 5);
        mTxtPaint.setTextSize(width / 8);
        Log.i("SdCardView", "width = " + width);
        Log.i("SdCardView", "heigh = " + heigh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         *画圆弧
         */
        mPaint.setColor(aColor);
        // The oval is inset by half the stroke so the thick ring stays inside the view; for 200 by
        // 200 it spans 20 to 180.
        RectF oval = new RectF(mPaintWidth / 2, mPaintWidth / 2, width - mPaintWidth / 2, heigh - mPaintWidth / 2);
        canvas.drawArc(oval, 0, mTotalAngle, false, mPaint);
        mPaint.setColor(bColor);
        canvas.drawArc(oval, 0, mSweepAngle, false, mPaint);

        /**
         * 画文字
         */
        float ascent = mTxtPaint.ascent();
        float descent = mTxtPaint.descent();
        // Half of ascent plus descent is the glyph middle relative to the baseline; subtracting it
        // centres the label vertically.
        float temp = (ascent + descent) / 2;
        canvas.drawText(mCenterTxt, width / 2, heigh / 2 - temp, mTxtPaint);
    }


    /**
     * 设置当前进度
     */
    public void setProgress(final int sweep, String totalSize) {
        mCenterTxt = totalSize;
        new Handler();
        // The ring first redraws from 0 to 360 degrees, about 0.7 s at 2 ms a step, then the sweep
        // grows 1 degree every 5 ms. Calling this again while an animation is still running ends
        // the earlier animation before the new one starts.
        final int animId = ++mAnimId;
        new Thread() {
            @Override
            public void run() {
                // Locking on the view makes a newer thread wait until the older one leaves its
                // loops, which it does once mAnimId has changed. Any thread still queued with an
                // older id returns here.
                synchronized (SdCardView.this) {
                    if (animId != mAnimId) {
                        return;
                    }
                    mTotalAngle = 0;
                    while (mTotalAngle != 360 && animId == mAnimId) {
                        mTotalAngle = mTotalAngle + 1;
                        SystemClock.sleep(2);
                        postInvalidate();
                    }
                    mSweepAngle = 0;
                    // Stopping needs exact equality, so a negative sweep only ends the loop when a
                    // newer call replaces it; a sweep of 0 skips it.
                    while (mSweepAngle != sweep && animId == mAnimId) {
                        mSweepAngle = mSweepAngle + 1;
                        SystemClock.sleep(5);
                        postInvalidate();
                    }
                }
            }
        }.start();
    }
}
