/*
 * Dims a TextView to half its alpha while it is pressed and restores the previous alpha on
 * release.
 */
package com.velravik.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that dims while pressed, as touch feedback.
 */
public class ClickTextView extends TextView {

    private static final float PRESSED_ALPHA = 0.5f;

    private float mAlpha = 1f;

    public ClickTextView(Context context) {
        this(context, null);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Alpha is adjusted only on a real change of pressed state, so repeated press calls leave
        // it at half and do not compound.
        if (pressed != isPressed()) {
            if (pressed) {
                // The current alpha is stored here so that release can return to it exactly.
                mAlpha = getAlpha();
                setAlpha(mAlpha * PRESSED_ALPHA);
            } else {
                setAlpha(mAlpha);
            }
        }
        super.setPressed(pressed);
    }
}
