/*
 * Callbacks for a socket screen: picking a single- or multi-item layout, showing the title and
 * device facts such as product, online type and ownership, reporting chief and per-item power
 * status, loading and errors, and whether time tasks are supported.
 */
package com.velravik.video.socket.view;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public interface SocketView {
    void showManyItemView();

    void showSingleItemView();

    void showTitle(String title);

    void onGetSubItemPowerStatus(List<Integer> powerStatusList);

    void onGetChiefPowerStatus(PowerStatus status);

    void onGetDeviceIsMine(boolean isMine);

    void onGetProductType(ProductType productType);

    void onGetOnlineType(OnlineType onlineType);

    void onError(String msg);

    void showLoading();

    void hideLoading();

    void supportTimeTask(boolean support);


}
