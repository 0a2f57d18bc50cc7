/*
 * Callbacks through which a presenter drives the add-device screen: progress, add result, a
 * rejected device name with its code, and the outcome of a prior list refresh.
 */
package com.velravik.video.adddevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IAddDeviceView extends IBaseView {

    void onShowProgress();

    void onHideProgress();

    void onAddDevSuccess();

    void onAddDevFailed(String error);

    void onDevNameIllegal(int code);

    void preRefreshDevListSuccess();

    void preRefreshDevListFailed();

}
