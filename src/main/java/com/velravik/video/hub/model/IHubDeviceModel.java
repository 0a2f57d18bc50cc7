/*
 * Model contract giving a hub's sub-device list as observables, either combined with cached data
 * or fetched from the server alone.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IHubDeviceModel extends IBaseModel{
    Observable<List<Device>> obtainSubDeviceList(String hubDeviceId);

    Observable<List<Device>> obtainSubDeviceListFromServer(String hubDeviceId);

}
