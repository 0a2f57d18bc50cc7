/*
 * Callbacks that tell a view what a device supports. The temperature range arrives as two Temp
 * values. Units, scenes, fan settings, modes and switches arrive as lists. Timing and indoor
 * temperature arrive as yes/no flags.
 */
package com.velravik.video.temperature.view;

import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Mode;
import com.velravik.video.temperature.model.Scene;
import com.velravik.video.temperature.model.Switch;
import com.velravik.video.temperature.model.Temp;
import com.velravik.video.temperature.model.Unit;

import java.util.List;

public interface TempViewSupportInterface {
    void onSupportedTemp(Temp min, Temp max);

    void onSupportedUnit(List<Unit> unitList);

    void onSupportedScene(List<Scene> sceneList);

    void onSupportedFan(List<Fan> fanList);

    void onSupportedTiming(boolean isSupport);

    void onSupportedMode(List<Mode> modeList);

    void onSupportedIndoorTemp(boolean isSupport);

    void onSupportedSwitch(List<Switch> switchList);
}
