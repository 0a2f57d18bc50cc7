/*
 * Reports a checked-state change together with the affected item position.
 */
package com.velravik.video.player.listener;

public interface OnItemCheckedListener {
    void onCheckedChanged(boolean isChecked, int position);
}
