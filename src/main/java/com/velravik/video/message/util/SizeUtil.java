/*
 * Adds conversion from scaled pixels to device pixels.
 */
package com.velravik.video.message.util;

import android.content.Context;

import com.velravik.video.util.DensityConverter;

/**
 * DensityConverter (dp2px) plus scaled-pixel text sizes.
 */
public class SizeUtil extends DensityConverter {

    /**
     * scaledDensity follows the user's font scale; adding 0.5 before the cast rounds, e.g. 14 sp
     * at 2.0 gives 28.5, cast to 28.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
