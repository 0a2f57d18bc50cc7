/*
 * Contract for starting and stopping Airlink from a serial Wi-Fi info result, plus a config call
 * that takes a Wi-Fi info entity.
 */
package com.velravik.video.adddevice.model;

import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

public interface IAirLinkModel extends IBaseModel {
    void startAirLink(GetSerialWifiInfoResult entity);

    void getAirlinkConfigInfo(WifiInfoEntity entity);

    void stopAirLink();
}
