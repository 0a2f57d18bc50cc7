/*
 * Contract for looking up a device's information by its ID.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IQueyDevInfoPresenter extends IBasePresenter{
    void queryDevInfo(String deviceId);
}
