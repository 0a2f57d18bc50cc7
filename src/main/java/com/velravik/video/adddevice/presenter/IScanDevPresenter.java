/*
 * Contract for checking a device ID's status after validating it.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IScanDevPresenter extends IBasePresenter {
    void checkDevStatus(String deviceId);

    boolean verifyDevId(String deviceId);
}
