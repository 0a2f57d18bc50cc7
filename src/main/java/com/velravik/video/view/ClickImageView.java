/*
 * Halves an ImageView's alpha for as long as it is pressed and puts the earlier alpha back on
 * release.
 */
package com.velravik.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A ImageView that dims while pressed, as touch feedback.
 */
public class ClickImageView extends ImageView {

    private static final float PRESSED_ALPHA = 0.5f;

    private float mAlpha = 1f;

    public ClickImageView(Context context) {
        this(context, null);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Alpha changes only when the pressed state actually flips, so a second press call does
        // not dim it from 0.5 to 0.25.
        if (pressed != isPressed()) {
            if (pressed) {
                // The alpha from before the press is saved here and set back when the press ends.
                mAlpha = getAlpha();
                setAlpha(mAlpha * PRESSED_ALPHA);
            } else {
                setAlpha(mAlpha);
            }
        }
        super.setPressed(pressed);
    }
}
