/*
 * Holds the latest air-sensor readings as boxed values, so null means no reading yet. Only
 * temperature, humidity and PM25 have getters; every other reading has a setter only. No value is
 * range-checked.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.platform.entity.device.DeviceExtendData;

/**
 * Last readings of an air quality sensor; null until reported.
 */
public class SylphExtentData extends DeviceExtendData {
    private Double temperature;
    private Double humidity;
    /**
     * An Integer, unlike the other readings, which are Doubles.
     */
    private Integer airQuality;
    private Double CO;
    private Double CO2;
    private Double HCHO;
    private Double NO2;
    private Double O3;
    private Double PM10;
    /**
     * The getter and setter for this field are named getPM25 and setPM25.
     */
    private Double PM25;
    private Double SO2;

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public Double getHumidity() {
        return humidity;
    }

    public void setHumidity(Double humidity) {
        this.humidity = humidity;
    }

    public void setAirQuality(Integer airQuality) {
        this.airQuality = airQuality;
    }

    public void setCO(Double CO) {
        this.CO = CO;
    }

    public void setCO2(Double CO2) {
        this.CO2 = CO2;
    }

    public void setHCHO(Double HCHO) {
        this.HCHO = HCHO;
    }

    public void setNO2(Double NO2) {
        this.NO2 = NO2;
    }

    public void setO3(Double O3) {
        this.O3 = O3;
    }

    public void setPM10(Double PM10) {
        this.PM10 = PM10;
    }

    public Double getPM25() {
        return PM25;
    }

    public void setPM25(Double PM25) {
        this.PM25 = PM25;
    }

    public void setSO2(Double SO2) {
        this.SO2 = SO2;
    }
}
