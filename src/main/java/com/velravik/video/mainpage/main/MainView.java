/*
 * Contract between the main screen and its logic. It covers callbacks for user profile data,
 * switching among empty, error, loading, category and device-list pages, error messages,
 * app-version checks and new-message state.
 */
package com.velravik.video.mainpage.main;

import android.widget.ImageView;

import com.velravik.sdk.platform.constant.device.ProductType;

public interface MainView {
    void onGetUserPortrait(String largeImgUrl, String thumbImgUrl);

    void onGetUserAlias(String alias);

    void onGetUserAccount(String account);

    void showErrorPage();

    void showEmptyPage();

    /**
     * @param productType 切换或第一次添加类型
     */
    void refreshDeviceListPage(ProductType productType);

    void showDeviceListPage(ProductType productType,boolean hasCategory);

    ImageView getMenuView();

    void showError(String errorMsg);

    void hideEmptyPage();

    void showLoading();

    void hideLoading();

    void showCategoryPage();

    void checkAppVersion();

    void onNewMessage(boolean hasNew);
}
