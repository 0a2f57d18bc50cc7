/*
 * View callbacks for cloud-state loading: the results, the end of loading, or a failure.
 */
package com.velravik.video.cloud.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.entity.DeviceCloudInfo;

import java.util.List;

/**
 * 显示设备云存储状态界面
 */
public interface ICloudStateView extends IBaseView {

    void onShowCloudState(List<DeviceCloudInfo> deviceCloudInfos);

    void onShowCloudStateComplete();

    /**
     * Receives the platform error description when a request fails.
     */
    void onLoadCloudStateFailed(String errorDesc);

}
