/*
 * Player click callbacks: a single click reports a device id, and a double click carries no data.
 */
package com.velravik.video.player.listener;

public interface OnPlayerClickListener {

    void onSingleClick(String deviceId);

    void onDoubleClick();

}
