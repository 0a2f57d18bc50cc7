/*
 * Draws a hue and saturation colour wheel and turns touches on it into colours. onSizeChanged sets
 * the centre and radius from the view size and builds the wheel shader. onTouchEvent clamps the
 * touch to the wheel, turns its angle and distance into HSV, moves the marker and reports the
 * colour to the callback. onDraw paints the wheel and, once a touch has placed the marker, a ring
 * at that point. Touches are refused until a layout has given the wheel a positive radius.
 */
package com.velravik.video.light;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel (hue around, saturation outwards, full brightness); touching it reports the colour
 * under the finger. Touches outside the wheel take the colour at its edge.
 */
public class LightSelectView extends View {

    public interface OnColorGetCallback {
        void onTouchUp(LightSelectView view, float x, float y, int color);

        void onTouching(LightSelectView view, float x, float y, int color);

        void onTouchDown(LightSelectView view, float x, float y, int color);
    }

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every touch: only hue and saturation are overwritten, and value stays 1, so every
     * colour reported is at full brightness.
     */
    private final float[] mHsv = {0f, 0f, 1f};
    private OnColorGetCallback mCallback;
    private float mCx;
    private float mCy;
    private float mRadius;
    /**
     * -1 means no touch yet; onDraw skips the marker while mMarkX is negative.
     */
    private float mMarkX = -1;
    private float mMarkY = -1;

    public LightSelectView(Context context) {
        this(context, null);
    }

    public LightSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setColor(Color.WHITE);
    }

    public void setOnColorGetCallback(OnColorGetCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCx = w / 2f;
        mCy = h / 2f;
        // The radius is half the smaller padded side, but the centre is the whole view's centre.
        // For example, a 400x300 view with 20 px padding all round gives centre (200,150) and
        // radius 130.
        mRadius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        // With no room the shader is not rebuilt, and onTouchEvent refuses touches through the
        // same radius check.
        if (mRadius <= 0) {
            return;
        }
        // 13 stops at 30° steps. i=0 and i=12 both give hue 0, so the sweep closes without a seam,
        // and the hue falls 0, 330, 300 … 30, 0 going clockwise from 3 o'clock.
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(360f - i * 30f) % 360f, 1f, 1f});
        }
        Shader sweep = new SweepGradient(mCx, mCy, hues, null);
        // White at the centre fading to transparent white at the rim, drawn over the hues, so
        // saturation rises with distance from the centre.
        Shader radial = new RadialGradient(mCx, mCy, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        mWheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
        // Stroke width and marker size both scale with the wheel, so the marker looks the same on
        // any view size.
        mMarkPaint.setStrokeWidth(mRadius / 40f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mCx, mCy, mRadius, mWheelPaint);
        if (mMarkX >= 0) {
            canvas.drawCircle(mMarkX, mMarkY, mRadius / 15f, mMarkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRadius <= 0) {
            return false;
        }
        float dx = event.getX() - mCx;
        float dy = event.getY() - mCy;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Outside the wheel, the offset is scaled back onto the rim and keeps its direction. With
        // radius 100, a touch 150 px right of the centre becomes (100,0) with saturation 1.
        if (distance > mRadius) {
            dx = dx * mRadius / distance;
            dy = dy * mRadius / distance;
            distance = mRadius;
        }
        // The sweep starts at 3 o'clock and runs clockwise, with hue falling from 360.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // atan2 runs clockwise in screen coordinates, so the hue must be mirrored. Straight below
        // the centre, angle 90 gives hue 270; straight above, angle -90 becomes 270 and gives hue
        // 90; 3 o'clock gives hue 0.
        mHsv[0] = (360f - (angle + 360f) % 360f) % 360f;
        // Saturation runs from 0 at the centre to 1 on the rim.
        mHsv[1] = distance / mRadius;
        int color = Color.HSVToColor(mHsv);
        mMarkX = mCx + dx;
        mMarkY = mCy + dy;
        // The marker moves on every action, even when no callback is set.
        invalidate();
        // The event is still consumed, so later move events keep reaching this view.
        if (mCallback == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an enclosing scrolling parent from taking the gesture while the finger
                // drags on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                mCallback.onTouchDown(this, mMarkX, mMarkY, color);
                break;
            case MotionEvent.ACTION_MOVE:
                mCallback.onTouching(this, mMarkX, mMarkY, color);
                break;
            case MotionEvent.ACTION_UP:
                mCallback.onTouchUp(this, mMarkX, mMarkY, color);
                break;
            // ACTION_CANCEL and other actions move the marker but do not call the callback.
            default:
                break;
        }
        return true;
    }
}
