/*
 * Callbacks a HubSecurityPresenter uses to deliver the current guard mode and to confirm a mode
 * change.
 */
package com.velravik.video.settings.hubsecurity;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.video.base.mvp.IBaseView;

public interface HubSecurityView extends IBaseView{
    void onObtainGuardModel(GuardModel guardModel);
    void onControlGuardMode();
}
