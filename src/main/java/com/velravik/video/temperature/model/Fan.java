/*
 * Lists fan speed choices, each tied to the string resource id of its label, which getResId
 * returns.
 */
package com.velravik.video.temperature.model;

import com.velravik.superapp.R;

public enum Fan {
    //风速
    AUTO(R.string.temp_fan0_auto),
    HIGH(R.string.temp_fan0_high),
    MIDDLE(R.string.temp_fan0_middle),
    LOW(R.string.temp_fan0_low),
    OPEN(R.string.temp_fan0_open);

    private int resId;

    Fan(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
