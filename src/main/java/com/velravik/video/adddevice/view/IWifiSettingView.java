/*
 * Callbacks for the wifi settings form: SSID or password errors, and values to show in those
 * fields.
 */
package com.velravik.video.adddevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IWifiSettingView extends IBaseView {
    void onSsidError(String error);

    void onPasswordError(String error);

    void onShowSsid(String ssid);

    void onShowPassword(String password);
}
