/*
 * Draws a rail strip across the top and two mirrored panels with evenly spaced fold lines, whose
 * widths follow the progress. updateCurtainProgress clamps and stores the value and requests a
 * redraw; onDraw works out all the geometry from the current view size.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawing of a curtain on its rail: two panels that meet in the middle as the progress goes from 0
 * (open) to {@link #getMax()} (closed).
 */
public class SmartCurtain extends View {
    private static final int MAX = 100;
    // An open curtain still hangs bundled at the sides.
    private static final float BUNDLE = 0.1f;
    private static final int FOLDS = 4;

    private final Paint mRailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPanelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public SmartCurtain(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRailPaint.setColor(Color.DKGRAY);
        mPanelPaint.setColor(Color.rgb(0xF2, 0xB5, 0x4C));
        mFoldPaint.setColor(Color.rgb(0xD9, 0x96, 0x2E));
    }

    public int getMax() {
        return MAX;
    }

    public void updateCurtainProgress(int progress) {
        // Clamps out-of-range values, so -5 draws the curtain open and 150 draws it closed.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float rail = height * 0.04f;
        canvas.drawRect(0, 0, width, rail, mRailPaint);
        float half = width / 2;
        // Each panel covers from 10% to 100% of half the width. For example, width 400 at progress
        // 50 gives 200 * (0.1 + 0.9 * 0.5) = 110 px per side. The float factor comes first, so the
        // division is not cut to an integer.
        float panel = half * (BUNDLE + (1 - BUNDLE) * mProgress / MAX);
        drawPanel(canvas, 0, panel, rail, height);
        drawPanel(canvas, width - panel, width, rail, height);
    }

    private void drawPanel(Canvas canvas, float left, float right, float top, float bottom) {
        canvas.drawRect(left, top, right, bottom, mPanelPaint);
        // Fold lines scale with the panel width, with a minimum of 1 px; the loop draws three
        // lines, splitting the panel into four equal strips.
        mFoldPaint.setStrokeWidth(Math.max(1f, (right - left) / (FOLDS * 6)));
        for (int i = 1; i < FOLDS; i++) {
            float x = left + (right - left) * i / FOLDS;
            canvas.drawLine(x, top, x, bottom, mFoldPaint);
        }
    }
}
