/*
 * Carries one reading from an air-quality monitor as pairs of a has_ flag and a value: overall
 * quality, PM10, PM2.5, nitrogen dioxide, sulphur dioxide, ozone and carbon monoxide. Each flag
 * tells whether its paired value was supplied. When a flag is false, the value keeps the Java
 * default of 0 or 0.0 unless something sets it, so readers should check the flag before the value.
 * The accessors only read or write fields and check no ranges.
 */
package com.velravik.sdk.device.bean;

/**
 * 空气质量监测仪空气质量参数
 */
public class AirQualitySensorStatus {

    /**
     * air_quality is an integer grade, while the pollutant fields below are floats; no unit is
     * recorded in this class.
     */
    boolean has_air_quality;
    int     air_quality;//空气品质

    //pm10（可吸入颗粒物）
    boolean has_pm10;
    /**
     * Read pm10 only when has_pm10 is true; without the flag, a reading of zero cannot be told
     * apart from one that is absent.
     */
    float   pm10;
    //pm2.5（细颗粒物）
    boolean has_pm25;
    float   pm25;
    //二氧化氮
    boolean has_no2;
    float   no2;
    //二氧化硫
    boolean has_so2;
    float   so2;
    //臭氧，当 has_o3 为真时有用
    boolean has_o3;
    float   o3;
    //一氧化碳
    boolean has_co;
    float   co;

    public boolean isHas_air_quality() {
        return has_air_quality;
    }

    public void setHas_air_quality(boolean has_air_quality) {
        this.has_air_quality = has_air_quality;
    }

    public int getAir_quality() {
        return air_quality;
    }

    public void setAir_quality(int air_quality) {
        this.air_quality = air_quality;
    }

    public boolean isHas_pm10() {
        return has_pm10;
    }

    public void setHas_pm10(boolean has_pm10) {
        this.has_pm10 = has_pm10;
    }

    public float getPm10() {
        return pm10;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public boolean isHas_pm25() {
        return has_pm25;
    }

    public void setHas_pm25(boolean has_pm25) {
        this.has_pm25 = has_pm25;
    }

    public float getPm25() {
        return pm25;
    }

    public void setPm25(float pm25) {
        this.pm25 = pm25;
    }

    public boolean isHas_no2() {
        return has_no2;
    }

    public void setHas_no2(boolean has_no2) {
        this.has_no2 = has_no2;
    }

    public float getNo2() {
        return no2;
    }

    public void setNo2(float no2) {
        this.no2 = no2;
    }

    public boolean isHas_so2() {
        return has_so2;
    }

    public void setHas_so2(boolean has_so2) {
        this.has_so2 = has_so2;
    }

    public float getSo2() {
        return so2;
    }

    public void setSo2(float so2) {
        this.so2 = so2;
    }

    public boolean isHas_o3() {
        return has_o3;
    }

    public void setHas_o3(boolean has_o3) {
        this.has_o3 = has_o3;
    }

    public float getO3() {
        return o3;
    }

    public void setO3(float o3) {
        this.o3 = o3;
    }

    public boolean isHas_co() {
        return has_co;
    }

    public void setHas_co(boolean has_co) {
        this.has_co = has_co;
    }

    public float getCo() {
        return co;
    }

    public void setCo(float co) {
        this.co = co;
    }
}
