/*
 * Holds one sensor's reported state as plain mutable fields with getters and setters. It carries a
 * name, an int status and work status, nested BatteryStatus, TemperatureStatus, HumanSensorStatus,
 * AirQualitySensorStatus and LightStatus objects, and a SwitchSetStatus array. Most optional parts
 * are paired with a has_ flag. Nothing here ties a flag to its value, so writers set both and
 * readers check the flag before trusting the value.
 */
package com.velravik.sdk.device.bean;

public class SensorStatus {
    /**
     * Presence flag for sensor_name. The same has_X and X pairing repeats for work_status,
     * battery, tempsensor, humiditysensor, airqualitysensor and smartlight, while status has no
     * flag.
     */
    boolean has_sensor_name;
    String sensor_name;
    int status;
    boolean has_work_status;
    int work_status;
    boolean has_battery;
    BatteryStatus battery;
    boolean has_tempsensor;
    TemperatureStatus tempsensor;
    boolean has_humiditysensor;
    /**
     * The humiditysensor field is typed HumanSensorStatus, and its getter and setter pass that
     * reference through unchanged.
     */
    HumanSensorStatus humiditysensor;
    boolean has_airqualitysensor;
    AirQualitySensorStatus airqualitysensor;
    /**
     * Count kept apart from the switchset array. No setter here checks it against
     * switchset.length, so the two can disagree if only one is set.
     */
    int switchset_count;
    /**
     * setSwitchset stores the given array and getSwitchset returns that same reference with no
     * copy, so element changes made through either side are shared.
     */
    SwitchSetStatus[] switchset;
    boolean has_smartlight;
    LightStatus smartlight;

    public boolean isHas_sensor_name() {
        return has_sensor_name;
    }

    public void setHas_sensor_name(boolean has_sensor_name) {
        this.has_sensor_name = has_sensor_name;
    }

    public String getSensor_name() {
        return sensor_name;
    }

    public void setSensor_name(String sensor_name) {
        this.sensor_name = sensor_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHas_work_status() {
        return has_work_status;
    }

    public void setHas_work_status(boolean has_work_status) {
        this.has_work_status = has_work_status;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public boolean isHas_battery() {
        return has_battery;
    }

    public void setHas_battery(boolean has_battery) {
        this.has_battery = has_battery;
    }

    public BatteryStatus getBattery() {
        return battery;
    }

    public void setBattery(BatteryStatus battery) {
        this.battery = battery;
    }

    public boolean isHas_tempsensor() {
        return has_tempsensor;
    }

    public void setHas_tempsensor(boolean has_tempsensor) {
        this.has_tempsensor = has_tempsensor;
    }

    public TemperatureStatus getTempsensor() {
        return tempsensor;
    }

    public void setTempsensor(TemperatureStatus tempsensor) {
        this.tempsensor = tempsensor;
    }

    public boolean isHas_humiditysensor() {
        return has_humiditysensor;
    }

    public void setHas_humiditysensor(boolean has_humiditysensor) {
        this.has_humiditysensor = has_humiditysensor;
    }

    public HumanSensorStatus getHumiditysensor() {
        return humiditysensor;
    }

    public void setHumiditysensor(HumanSensorStatus humiditysensor) {
        this.humiditysensor = humiditysensor;
    }

    public boolean isHas_airqualitysensor() {
        return has_airqualitysensor;
    }

    public void setHas_airqualitysensor(boolean has_airqualitysensor) {
        this.has_airqualitysensor = has_airqualitysensor;
    }

    public AirQualitySensorStatus getAirqualitysensor() {
        return airqualitysensor;
    }

    public void setAirqualitysensor(AirQualitySensorStatus airqualitysensor) {
        this.airqualitysensor = airqualitysensor;
    }

    public int getSwitchset_count() {
        return switchset_count;
    }

    public void setSwitchset_count(int switchset_count) {
        this.switchset_count = switchset_count;
    }

    public SwitchSetStatus[] getSwitchset() {
        return switchset;
    }

    public void setSwitchset(SwitchSetStatus[] switchset) {
        this.switchset = switchset;
    }

    public boolean isHas_smartlight() {
        return has_smartlight;
    }

    public void setHas_smartlight(boolean has_smartlight) {
        this.has_smartlight = has_smartlight;
    }

    public LightStatus getSmartlight() {
        return smartlight;
    }

    public void setSmartlight(LightStatus smartlight) {
        this.smartlight = smartlight;
    }
}
