/*
 * Contract for filling device info entities from the platform, either for one entity or for a
 * whole list in a single emission.
 */
package com.velravik.video.adddevice.model;

import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IQueryDevInfoModel extends IBaseModel {

    Observable<DeviceInfoEntity> obtainDeviceInfo(final DeviceInfoEntity entity);

    Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> list);
}
