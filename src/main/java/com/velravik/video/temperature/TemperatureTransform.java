/*
 * Turns the screen's mode, fan, scene and switch values into the matching SDK constants, for
 * storing device state in onPause.
 */
package com.velravik.video.temperature;

import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Scene;

public class TemperatureTransform {

    /**
     * HEAT_COOL maps to the SDK's AUTO mode; null or any other value gives null.
     */
    public static Mode appMode2SdkMode(com.velravik.video.temperature.model.Mode mode) {
        Mode sdkMode = null;
        if (mode == com.velravik.video.temperature.model.Mode.HEAT) {
            sdkMode = Mode.HEATING;
        } else if (mode == com.velravik.video.temperature.model.Mode.COOL) {
            sdkMode = Mode.REFRIGETATION;
        } else if (mode == com.velravik.video.temperature.model.Mode.AERATION) {
            sdkMode = Mode.BLAST;
        } else if (mode == com.velravik.video.temperature.model.Mode.HEAT_COOL) {
            sdkMode = Mode.AUTO;
        }
        return sdkMode;
    }

    /**
     * Only HIGH, MIDDLE, LOW and AUTO have SDK speeds. Fan.OPEN and null give null.
     */
    public static WindSpeed appWind2SdkWind(Fan fan) {
        WindSpeed sdkWindSpeed = null;
        if (fan == Fan.HIGH) {
            sdkWindSpeed = WindSpeed.HIGH;
        } else if (fan == Fan.MIDDLE) {
            sdkWindSpeed = WindSpeed.MIDDLE;
        } else if (fan == Fan.LOW) {
            sdkWindSpeed = WindSpeed.LOW;
        } else if (fan == Fan.AUTO) {
            sdkWindSpeed = WindSpeed.AUTO;
        }
        return sdkWindSpeed;
    }

    /**
     * Any value besides ECT and AWAY, null included, falls to EXIT_SCENE.
     */
    public static SceneMode appScene2SdkScene(Scene mode) {
        SceneMode sdkSceneMode = null;
        if (mode == Scene.ECT) {
            sdkSceneMode = SceneMode.ENERGY_CONSERVATION;
        } else if (mode == Scene.AWAY) {
            sdkSceneMode = SceneMode.LEAVE_HOME;
        } else {
            sdkSceneMode = SceneMode.EXIT_SCENE;
        }
        return sdkSceneMode;
    }

    /**
     * Anything but ON, null included, maps to CLOSE.
     */
    public static Switch appSwitch2SdkSwitch(com.velravik.video.temperature.model.Switch s) {
        Switch sdkSwitch = null;
        if (s == com.velravik.video.temperature.model.Switch.ON) {
            sdkSwitch = Switch.OPEN;
        } else {
            sdkSwitch = Switch.CLOSE;
        }
        return sdkSwitch;
    }
}
