package com.velravik.video.player.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the player's menus in and out of their screen edge.
 */
public class AnimationUtil {

    /**
     * The only directions handled. Any other value moves nothing, but a close still hides the view
     * after DURATION.
     */
    private static final int SCREEN_TOP = 0;
    private static final int SCREEN_BOTTOM = 1;
    private static final int SCREEN_RIGHT = 2;

    private static final long DURATION = 300;

    public static void switchVideoMenuByAnimation(Context context, View view, boolean open, int direction) {
        switchVideoMenuByAnimation(context, view, open, direction, null);
    }

    /**
     * Opening shows the view and slides it in from the edge given by direction (SCREEN_TOP, SCREEN_BOTTOM,
     * SCREEN_RIGHT); closing slides it out and then hides it (GONE). listener, if any, follows the animation.
     */
    public static void switchVideoMenuByAnimation(Context context, final View view, final boolean open, int direction,
                                                  final Animation.AnimationListener listener) {
        // Offsets are fractions of the view's own size. 1 shifts it by its full width or height;
        // -1 moves it upward for SCREEN_TOP.
        float dx = direction == SCREEN_RIGHT ? 1f : 0f;
        float dy = direction == SCREEN_TOP ? -1f : direction == SCREEN_BOTTOM ? 1f : 0f;
        TranslateAnimation animation = open
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dx,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, dy);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the slide-out ends, so the motion stays visible.
                if (!open) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        // Ending a running slide first, so that a pending close cannot hide the view after it is opened.
        view.clearAnimation();
        if (open) {
            // Shown before starting, since a GONE view would not draw the slide-in.
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
