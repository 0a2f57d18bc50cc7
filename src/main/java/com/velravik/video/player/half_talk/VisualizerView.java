/*
 * receive moves every stored level one place right and drops the oldest, puts the clamped new
 * level in slot 0, and redraws. clear sets all levels to zero. onDraw splits the width into 20
 * equal slots and draws each bar half a slot wide, centred in its slot and mirrored about the
 * middle.
 */
package com.velravik.video.player.half_talk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars of the latest sound levels while talking, newest at the left; each bar grows from the
 * vertical centre.
 */
public class VisualizerView extends View {

    private static final int BAR_COUNT = 20;

    private final float[] mLevels = new float[BAR_COUNT];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF4A90E2);
    }

    /**
     * Adds a level, 0 (silence) to 1 (loudest).
     */
    public void receive(float level) {
        // Shifts right by one, so slot 19's value is lost.
        System.arraycopy(mLevels, 0, mLevels, 1, BAR_COUNT - 1);
        // Values outside 0 to 1 are clamped before storing.
        mLevels[0] = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    public void clear() {
        for (int i = 0; i < BAR_COUNT; i++) {
            mLevels[i] = 0f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BAR_COUNT;
        float cy = getHeight() / 2f;
        // Keeps a visible stub at silence: at a width of 200, each slot is 10, the stub
        // half-height is 2.5, and each bar runs from x 2.5 to 7.5 within its slot.
        float minHalf = Math.max(1f, slot / 4f);
        for (int i = 0; i < BAR_COUNT; i++) {
            float half = Math.max(minHalf, mLevels[i] * getHeight() / 2f);
            float left = i * slot + slot / 4f;
            canvas.drawRect(left, cy - half, left + slot / 2f, cy + half, mPaint);
        }
    }
}
