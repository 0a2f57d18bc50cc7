/*
 * Callbacks for a device search: start, numeric progress, the found DeviceInfoEntity list, and
 * stop.
 */
package com.velravik.video.adddevice.view;

import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface ISearchDevView extends IBaseView {

    void onStartSearchingDevice();

    void onprogress(int i);

    void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> deviceInfoEntityList);

    void onStopSearchingDevice();
}
