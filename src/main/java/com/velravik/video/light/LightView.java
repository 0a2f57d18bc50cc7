/*
 * Calls a presenter makes on the smart light screen: showing loading, errors and the offline
 * state, and handing over the device's brightness, colour, power, title, colour theme, timer
 * support and ownership once they are fetched.
 */
package com.velravik.video.light;

import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.extend.LightColor;

/**
 * Screen contract of the smart light page.
 */
public interface LightView {
    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetBrightness(long brightness);

    void onGetColor(LightColor color);

    void onGetPowerStatus(PowerStatus powerStatus);

    void onGetTitle(String title);

    void showOffline();

    void onGetSupportTimeTask(boolean support);

    void onGetDeviceIsMine(boolean myDevice);

    void onGetColorTheme(LightColorTheme colorTheme);
}
