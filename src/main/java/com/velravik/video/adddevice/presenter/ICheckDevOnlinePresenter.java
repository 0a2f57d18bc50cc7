/*
 * Contract for waiting on a new device: a timeout progress counter and repeated online-status
 * polling.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ICheckDevOnlinePresenter extends IBasePresenter {
    void startProgress();

    void stopProgress();

    void startCheckOnlineStatus(String deviceId);

    void stopCheckOnlineStatus();
}
