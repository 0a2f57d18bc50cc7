/*
 * Declares the presenter calls for reading a device channel's safeguard settings and writing a
 * SafeGuardDetail back to that channel, on top of IBasePresenter.
 */
package com.velravik.video.settings.safeguard.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;

public interface SafeGuardPresenter extends IBasePresenter {

    void obtainSafeGuardDetail(int channo, Device device);

    void setSafeGuardDetail(int channo, Device device, SafeGuardDetail sateDetail);

}
