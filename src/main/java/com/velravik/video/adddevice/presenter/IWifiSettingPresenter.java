/*
 * Contract for loading the current Wi-Fi details and validating user-entered Wi-Fi info.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IWifiSettingPresenter extends IBasePresenter {
    void loadCurrentWifiInfo();
    boolean verifyWifiInfo(WifiInfoEntity entity);
}
