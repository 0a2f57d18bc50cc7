package com.velravik.video.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels. DensityUtil and message.util.SizeUtil use it too.
 */
public class DensityConverter {

    /**
     * Rounded to the nearest pixel, e.g. 10 dp at density 3 gives 30 px.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
