/*
 * Declares the two hub guard-mode requests a presenter offers: reading the current mode and
 * setting a new one.
 */
package com.velravik.video.settings.hubsecurity;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.video.base.mvp.IBasePresenter;

public interface HubSecurityPresenter extends IBasePresenter{
    void obtainGuardModel();
    void controlGuardMode(GuardModel guardModel);
}
