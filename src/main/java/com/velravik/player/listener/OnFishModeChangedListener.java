/*
 * Callback that receives the new FishMode whenever the mode changes.
 */
package com.velravik.player.listener;

import com.velravik.video.sdk.player.FishMode;

public interface OnFishModeChangedListener {
    void onFishModeChanged(FishMode mode);
}
