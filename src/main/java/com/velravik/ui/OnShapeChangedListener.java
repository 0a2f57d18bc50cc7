/*
 * Callback taking an int shape change, with STRETCH and SHRINK defined for it.
 */
package com.velravik.ui;

public interface OnShapeChangedListener {

    int STRETCH = 0;
    int SHRINK = 1;

    void onShapeChanged(int shrink);
}
