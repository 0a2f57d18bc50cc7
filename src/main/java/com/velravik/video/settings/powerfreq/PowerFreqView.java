/*
 * Callbacks the power-frequency screen implements so its presenter can drive loading, errors,
 * results and save success.
 */
package com.velravik.video.settings.powerfreq;

import com.velravik.sdk.device.constant.PowerFrequency;

public interface PowerFreqView {
    void showLoading();

    void hideLoading();

    void showError(String errMsg);

    void onGetPowerFreq(PowerFrequency freq);

    void onSetPowerfreqSucc();
}
