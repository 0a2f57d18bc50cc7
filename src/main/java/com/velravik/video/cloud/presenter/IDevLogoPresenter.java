/*
 * Presenter contract for loading logos for devices given by their ids.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

/**
 * 获取设备logo presenter
 */
public interface IDevLogoPresenter extends IBasePresenter {

    void loadDevicesLogo(List<String> devIdList);

}
