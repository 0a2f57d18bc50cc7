/*
 * Contract for reading the phone's current SSID and its Wi-Fi info, either live or from the cache
 * keyed by SSID.
 */
package com.velravik.video.adddevice.model;

import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IWifiInfoModel extends IBaseModel {

    Observable<WifiInfoEntity> obtainWifiInfoFromPhone();

    Observable<WifiInfoEntity> obtainWifiInfoFromCache(String ssid);

    Observable<String>   obtainCurrentSsid();

}
