/*
 * View contract for fisheye configuration: a presenter reports the current render mode and the
 * display scene used for placement, and signals fish mode changes.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.galvotra.fisheye.render.FishEyeRender;

public interface IFisherConfigView extends IBaseView {
    void showFishMode(BrinovioRenderHelper.BrinovioMode mode);

    void showFisherLocation(FishEyeRender.DisplayScene scene);

    /**
     * Takes the SDK FishMode, a different type from the render-helper mode given to showFishMode.
     */
    void onFishModeChange(FishMode centerMode);
}
