/*
 * Contract for AirLink provisioning: bind a view, fetch serial Wi-Fi info for a network, and start
 * or stop sending it.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.view.IAirlinkView;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IAirLinkPresenter extends IBasePresenter {
    void bindAirLinkView(IAirlinkView view);

    void startAirLink(GetSerialWifiInfoResult obj);

    void stopAirLink();

    void getAirLinkConfigInfo(WifiInfoEntity entity);
}
