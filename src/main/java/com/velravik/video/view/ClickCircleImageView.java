/*
 * Halves the view's alpha while it is pressed and restores it on release, on top of the
 * CircleImageView it extends.
 */
package com.velravik.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CircleImageView that dims while pressed, as touch feedback.
 */
public class ClickCircleImageView extends CircleImageView {

    private static final float PRESSED_ALPHA = 0.5f;

    private float mAlpha = 1f;

    public ClickCircleImageView(Context context) {
        this(context, null);
    }

    public ClickCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only a real change of pressed state touches alpha, so a repeated press call cannot halve
        // it twice (1.0 becomes 0.5, not 0.25).
        if (pressed != isPressed()) {
            if (pressed) {
                // The alpha from before the press is kept so that release restores exactly that
                // value.
                mAlpha = getAlpha();
                setAlpha(mAlpha * PRESSED_ALPHA);
            } else {
                setAlpha(mAlpha);
            }
        }
        super.setPressed(pressed);
    }
}
