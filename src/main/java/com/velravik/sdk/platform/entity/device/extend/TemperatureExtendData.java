/*
 * Adds temperature-controller state to DeviceExtendData: mode, power switch, wind speed and scene
 * mode; heating and cooling min, max and current values; an indoor reading; deadTemperature; a
 * step length; the supported units and the chosen unit; and time tasks. Every value is stored as
 * given. Nothing here checks that a current value lies between its min and max, or that the chosen
 * unit appears in unitList.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.ArrayList;
import java.util.List;

public class TemperatureExtendData extends DeviceExtendData {
    private Mode mode;
    /**
     * Power state uses the Switch type, not the PowerStatus used by the light and socket data.
     */
    private Switch powerStatus;
    private WindSpeed speed;
    /**
     * Heating min, max and current values. Floats default to 0 until set, so an unset range reads
     * as 0 to 0.
     */
    private float maxTemperatureHeat;
    private float minTemperatureHeat;
    private float curTemperatureHeat;
    /**
     * Cooling counterparts of the heating fields, with the same 0 defaults.
     */
    private float maxTemperatureCold;
    private float minTemperatureCold;
    private float curTemperatureCold;
    private float indoorTemperature;
    private float deadTemperature;
    /**
     * Stored as a float like the temperatures, and 0 until set.
     */
    private float stepLength;
    private SceneMode sceneMode;
    /**
     * Null until set. setUnitList keeps the caller's list by reference.
     */
    List<TemperatureUnit> unitList;
    /**
     * The chosen unit, null until set and not checked against unitList.
     */
    TemperatureUnit unit;
    /**
     * Starts empty, unlike unitList, so getTimeTasks returns an empty list rather than null before
     * any set.
     */
    private List<TemperatureTimeTask> timeTasks = new ArrayList<>();

    public TemperatureUnit getUnit() {
        return unit;
    }

    public void setUnit(TemperatureUnit unit) {
        this.unit = unit;
    }

    public float getStepLength() {
        return stepLength;
    }

    public void setStepLength(float stepLength) {
        this.stepLength = stepLength;
    }

    public List<TemperatureUnit> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<TemperatureUnit> unitList) {
        this.unitList = unitList;
    }

    public float getDeadTemperature() {
        return deadTemperature;
    }

    public void setDeadTemperature(float deadTemperature) {
        this.deadTemperature = deadTemperature;
    }

    public float getIndoorTemperature() {
        return indoorTemperature;
    }

    public void setIndoorTemperature(float indoorTemperature) {
        this.indoorTemperature = indoorTemperature;
    }

    public float getMinTemperatureCold() {
        return minTemperatureCold;
    }

    public void setMinTemperatureCold(float minTemperatureCold) {
        this.minTemperatureCold = minTemperatureCold;
    }

    public float getMaxTemperatureCold() {
        return maxTemperatureCold;
    }

    public void setMaxTemperatureCold(float maxTemperatureCold) {
        this.maxTemperatureCold = maxTemperatureCold;
    }

    public float getCurTemperatureCold() {
        return curTemperatureCold;
    }

    public void setCurTemperatureCold(float curTemperatureCold) {
        this.curTemperatureCold = curTemperatureCold;
    }

    public float getCurTemperatureHeat() {
        return curTemperatureHeat;
    }

    public void setCurTemperatureHeat(float curTemperatureHeat) {
        this.curTemperatureHeat = curTemperatureHeat;
    }

    public float getMinTemperatureHeat() {
        return minTemperatureHeat;
    }

    public void setMinTemperatureHeat(float minTemperatureHeat) {
        this.minTemperatureHeat = minTemperatureHeat;
    }

    public float getMaxTemperatureHeat() {
        return maxTemperatureHeat;
    }

    public void setMaxTemperatureHeat(float maxTemperatureHeat) {
        this.maxTemperatureHeat = maxTemperatureHeat;
    }


    public SceneMode getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(SceneMode sceneMode) {
        this.sceneMode = sceneMode;
    }

    public WindSpeed getSpeed() {
        return speed;
    }

    public void setSpeed(WindSpeed speed) {
        this.speed = speed;
    }

    public Switch getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(Switch powerStatus) {
        this.powerStatus = powerStatus;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    /**
     * Swaps in the caller's list reference instead of copying, unlike SwitchExtendData, so the
     * list is shared and may become null.
     */
    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

}
