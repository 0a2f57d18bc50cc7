/*
 * Contract for the add-device presenter: alias check, add request and device-list refresh.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IAddDevicePresenter extends IBasePresenter {
    void addDevice(String deviceId, String alias);

    boolean verifyDeviceAlias(String alias);

    void preRreshDeviceList();
}
