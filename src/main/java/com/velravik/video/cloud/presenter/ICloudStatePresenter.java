/*
 * Presenter contract for loading the cloud-storage state of a list of devices.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

/**
 * 设备云存储状态信息Presenter
 */
public interface ICloudStatePresenter extends IBasePresenter {

    void loadCloudState(List<Device> devList);

}
