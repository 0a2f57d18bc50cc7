/*
 * Contract for device wifi commands, each keyed by device id and returning an Observable: the
 * current wifi, the scanned access points, and a request to join one.
 */
package com.velravik.video.settings.devwifi.model;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface DevWifiInfoModel extends IBaseModel {

    Observable<GetWifiResponse> getDevWifiinfo(String devId);

    Observable<GetWifiApResponse> getDevWifiList(String devId);

    Observable<BaseCmdResponse> setDevWifi(String devId, ApWifiInfo apWifiInfo);

}
