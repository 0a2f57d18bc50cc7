/*
 * Callback reporting the fisheye display mode and the install orientation scene used for
 * rendering.
 */
package com.velravik.video.player.listener;

import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.galvotra.fisheye.render.FishEyeRender;

public interface OnConfigurationCallback {

    void displayMode(BrinovioRenderHelper.BrinovioMode mode);
    void installOrientation(FishEyeRender.DisplayScene displayScene);
    
}
