/*
 * Holds one temperature reading as an int, plus has_temperature to tell whether it was set; both
 * are plain fields with an unchecked getter and setter.
 */
package com.velravik.sdk.device.bean;

public class TemperatureStatus {
    boolean has_temperature;
    int temperature;

    public boolean isHas_temperature() {
        return has_temperature;
    }

    public void setHas_temperature(boolean has_temperature) {
        this.has_temperature = has_temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
