/*
 * Callback given a UniqueId and its Device to handle fish processing.
 */
package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;
import com.velravik.sdk.platform.entity.device.Device;

public interface OnFishHandle {
    void handleFish(UniqueId id, Device device);
}
