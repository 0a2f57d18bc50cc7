/*
 * Presenter contract for the hub screen: load sub-devices, and start or stop adding them.
 */
package com.velravik.video.hub.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

/**
 * Description : hub设备管理界面逻辑接口
 */
public interface IHubDevicePresenter extends IBasePresenter {
    void loadDevice();
    void startAddSubDev();
    void stopAddSubDev();
}
