/*
 * Callbacks that push a device's current state to a view: unit, fan, mode, scene and switch
 * values, one temperature, an indoor temperature, or a min/max pair.
 */
package com.velravik.video.temperature.view;

import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Mode;
import com.velravik.video.temperature.model.Scene;
import com.velravik.video.temperature.model.Switch;
import com.velravik.video.temperature.model.Unit;

public interface TempViewUpdateInterface {
    void onUpdateUnit(Unit unit);

    void onUpdateFan(Fan fan);

    void onUpdateMode(Mode modeId);

    void onUpdateScene(Scene scene);

    void onUpdateHeatOrCool(float temp);

    void onUpdateIndoorTemp(float temp);

    void onUpdateHeatAndCool(float minTemp , float maxTemp);

    void onUpdateSwitch(Switch switchOn);
}
