/*
 * Lists home scene choices, each paired with the string resource id of its display label.
 */
package com.velravik.video.temperature.model;

import com.velravik.superapp.R;

public enum Scene {
    //家居模式
    ECT(R.string.temp_scene0_ect),
    AWAY(R.string.temp_scene0_away),
    EXIT_SCENE(R.string.temp_scene0_exit);
    private int resId;

    Scene(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
