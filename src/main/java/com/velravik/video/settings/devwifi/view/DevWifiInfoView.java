/*
 * Callbacks the wifi presenter drives: the current wifi, the deduplicated and sorted scan list, a
 * completed set, showing and dismissing loading, and a shared error state.
 */
package com.velravik.video.settings.devwifi.view;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.video.base.mvp.IBaseView;

import java.util.ArrayList;

public interface DevWifiInfoView extends IBaseView {

    void onGetDevWifi(GetWifiResponse getWifiResponse);

    void onGetDevWifiList(ArrayList<ApWifiInfo> apWifiInfolist);

    void onSetWifi();

    void showloading();

    void dismissLoading();

    void onError();

}
