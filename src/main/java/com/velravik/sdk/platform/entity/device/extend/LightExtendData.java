/*
 * Adds light state to DeviceExtendData: a color theme, a LightColor, time tasks, a brightness and
 * a PowerStatus. Each value is stored as given, with no range checks.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.List;

public class LightExtendData extends DeviceExtendData {
    LightColorTheme theme;
    /**
     * Starts as a fresh LightColor, so getColor and getLightColor return non-null until setColor
     * is given null.
     */
    LightColor color = new LightColor();
    List<SmartLightTimeTask> timeTasks;
    long brightness;
    PowerStatus powerStatus;


    public LightColorTheme getTheme() {
        return theme;
    }

    public void setTheme(LightColorTheme theme) {
        this.theme = theme;
    }

    public LightColor getColor() {
        return color;
    }

    public List<SmartLightTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public long getBrightness() {
        return brightness;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(PowerStatus powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * Returns the same object as getColor, because both read the color field.
     */
    public LightColor getLightColor() {
        return color;
    }

    /**
     * Replaces the color object outright. The caller's instance is stored by reference, and null
     * is accepted.
     */
    public void setColor(LightColor color) {
        this.color = color;
    }
}
