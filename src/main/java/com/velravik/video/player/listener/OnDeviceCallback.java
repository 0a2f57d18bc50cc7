/*
 * Delivers a MultiChannelDevice layout result to the receiver.
 */
package com.velravik.video.player.listener;

import com.velravik.player.entity.MultiChannelDevice;

public interface OnDeviceCallback {

    void onGetLayoutCallback(MultiChannelDevice multiChannelDevice);

}
