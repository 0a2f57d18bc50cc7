/*
 * Presenter contract for the main page, covering device loading from cache or server, user info,
 * message and app-version checks, menu animation and device deletion.
 */
package com.velravik.video.mainpage.main.presenter;

import android.animation.Animator;
import android.view.View;

import com.velravik.sdk.platform.constant.device.ProductType;

public interface MainPresenter {
    void loadDevicesLocal();

    void loadDevicesRemote();

    void onMenuClick(View menu,Animator.AnimatorListener listener);

    void loadUserInfo(boolean fromGateway);

    void checkMessage();

    void checkAppVersion();

    void onDeviceDeleted(ProductType mainType);
}
