/*
 * Draws a hue wheel under a white radial fade, plus a ring marker, and turns touches into an HSV
 * colour. mHsv is the only colour state: setColor and touches write it, onDraw places the marker
 * from it, and getColor reads it. onSizeChanged has to run before any drawing or touch handling,
 * because it sets the centre, radius and shaders those steps use.
 */
package com.velravik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle picks the hue and the distance from the centre the saturation. The
 * listener hears the colour when the finger lifts.
 */
public class ColorPickerView extends View {
    /**
     * Red sits at both ends so the sweep closes without a seam where 360 degrees meets 0.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint mHuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds hue in degrees 0..360, saturation 0..1, and value; touches always reset value to 1.
     */
    private final float[] mHsv = {0f, 0f, 1f};
    private float mCenterX, mCenterY, mRadius, mMarkerRadius;
    private ColorListener mColorListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        mMarkerPaint.setColor(Color.WHITE);
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }

    public void setColorListener(ColorListener listener) {
        mColorListener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(mHsv);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        mMarkerRadius = Math.min(w, h) / 20f;
        // Leaves one marker radius of margin so a marker at full saturation stays inside the view.
        // For example, 400x300 gives a marker of 15 and a radius of 135. The floor of 1 keeps
        // onTouchEvent from dividing by zero.
        mRadius = Math.max(1f, Math.min(w, h) / 2f - mMarkerRadius);
        mMarkerPaint.setStrokeWidth(mMarkerRadius / 3);
        mHuePaint.setShader(new SweepGradient(mCenterX, mCenterY, HUES, null));
        mWhitePaint.setShader(new RadialGradient(mCenterX, mCenterY, mRadius,
                Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mHuePaint);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mWhitePaint);
        // On screen, y points down, so angles grow clockwise, the same way as the sweep gradient
        // and the atan2 result in onTouchEvent.
        double angle = Math.toRadians(mHsv[0]);
        float distance = mHsv[1] * mRadius;
        canvas.drawCircle(mCenterX + (float) Math.cos(angle) * distance,
                mCenterY + (float) Math.sin(angle) * distance, mMarkerRadius, mMarkerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - mCenterX;
        float dy = event.getY() - mCenterY;
        // atan2 returns -180..180 degrees; adding 360 and taking the modulo maps that to 0..360,
        // so -90 becomes 270.
        mHsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // A touch outside the wheel is clamped to full saturation.
        mHsv[1] = Math.min(1f, (float) Math.sqrt(dx * dx + dy * dy) / mRadius);
        mHsv[2] = 1f;
        invalidate();
        // The marker follows every move, but the listener hears only the final colour, when the
        // finger lifts.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mColorListener != null) {
            mColorListener.onColorSelected(getColor());
        }
        return true;
    }
}
