/*
 * View callback through which a presenter delivers a list of DeviceCloudInfo entries to display.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.entity.DeviceCloudInfo;

import java.util.List;

public interface ICloudView extends IBaseView {
    void showCloudInfoList(List<DeviceCloudInfo> cloudInfoList);
}
