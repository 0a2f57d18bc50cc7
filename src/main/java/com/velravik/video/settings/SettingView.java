/*
 * Callbacks that deliver settings results to the screen: loading start and finish, the delete
 * outcome, and device values such as location, night mode, security state, voice ability and
 * temperature unit.
 */
package com.velravik.video.settings;

import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;

import java.util.List;

public interface SettingView {

    void onDeviceDeletedFail();

    void onDeviceDeleted();

    void onGetHasPush(Boolean hasPush);

    void onGetEnterpriseThumnail(String thumbnail);

    void onLoading();

    void onLoadFinish();

    void onCheckCurtain(String s);

    void onGetAqiSN(String s);

    void onGetNightMode(NightModeSwitch nightModeSwitch);

    void onGetDeviceLocation(String deviceLocation);

    void onGetSecurityState(boolean enable);

    void onGetVoiceAbility(String voiceAbility);

    /**
     * Passes the available units together with the current unit.
     */
    void onGetTemperatureUnit(List<TemperatureUnit> temperatureUnitList, TemperatureUnit temperatureUnit);
}
