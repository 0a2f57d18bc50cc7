package com.velravik.video.util;

import android.content.Context;

/**
 * DensityConverter under the name and method the account screens use.
 */
public class DensityUtil extends DensityConverter {

    public static int dptopx(Context context, float dp) {
        // Same result as dp2px.
        return dp2px(context, dp);
    }
}
