/*
 * Lists working modes for the temperature screens, each holding the string resource id of its
 * label, read through getResId.
 */
package com.velravik.video.temperature.model;

import com.velravik.superapp.R;

public enum Mode {
    //工作模式
    HEAT(R.string.temp_mode0_heat),
    COOL(R.string.temp_mode0_cool),
    HEAT_COOL(R.string.temp_mode0_heat_cool),
    AERATION(R.string.temp_mode0_aeration);

    private int resId;

    Mode(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }


}
