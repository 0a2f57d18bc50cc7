/*
 * Holds one full reading set of the air monitor, parsed from a report's list of longs. fillData
 * reads two power-of-ten exponents: index 0 scales every reading except temperature, which uses
 * index 1. SylphFunc then copies these values into the cached device through the getters.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

/**
 * 获取智能空气检测仪器的所有属性
 */
public class ObtainAirQualityResult extends IotReportCmdResult {

  public ObtainAirQualityResult(GetDeviceReportDataResult entity) {
    super(entity);
  }

  // 空气质量等级
  private int mAirQuality;
  // 空气中可吸入颗粒物
  private double mPM10;
  // 空气中细颗粒物
  private double mPM25;
  // 空气中的二氧化氮
  private double mNO2;
  // 空气中的二氧化硫
  private double mSO2;
  // 空气中的臭氧
  private double mO3;
  // 一氧化碳
  private double mCO;
  // 空气中的二氧化碳
  private double mCO2;
  // 空气中的甲醛含量
  private double mHCHO;
  // 温度
  private double mTemperature;
  // 湿度
  private double mHumidity;


  /**
   * Expects at least 12 values: index 0 is the power-of-ten exponent of the readings, index 1 that
   * of the temperature, and indices 2 through 11 are readings; fewer values throw IndexOutOfBoundsException.
   */
  @Override
  protected void fillData(GetDeviceReportDataResult entity) {
    // A null entity or a null data list leaves every field at its default of 0.
    if (entity != null && entity.getLongDatas() != null) {
      List<Long> data = entity.getLongDatas();
      long multi = data.get(0);
      // Index 1 is the power-of-ten exponent used for temperature.
      long temperatureMulti = data.get(1);
      // Temperature, at index 10, is the only reading scaled by its own exponent; e.g. data[1] =
      // -1 and data[10] = 253 give 253 / 10 = 25.3, while data[1] = 1 with 25 gives 250.0.
      double temperature = temperatureMulti >= 0 ? data.get(10) * Math.pow(10, temperatureMulti)
          : data.get(10) / Math.pow(10, Math.abs(temperatureMulti));

      // A non-negative exponent multiplies; e.g. multi = 2 turns a PM10 value of 3 into 300.0.
      if (multi >= 0) {
        double scale = Math.pow(10, multi);
        setPM10(data.get(2) * scale);
        setPM25(data.get(3) * scale);
        setNO2(data.get(4) * scale);
        setSO2(data.get(5) * scale);
        setO3(data.get(6) * scale);
        setCO(data.get(7) * scale);
        setCO2(data.get(8) * scale);
        setHCHO(data.get(9) * scale);
        setTemperature(temperature);
        // Humidity at index 11 follows the shared exponent from index 0, not the temperature
        // exponent.
        setHumidity(data.get(11)*scale);
      } else {
        // A negative exponent divides by 10^|multi| instead; e.g. multi = -2 gives scale 100, so a
        // PM2.5 value of 1234 at index 3 becomes 12.34.
        double scale = Math.pow(10, Math.abs(multi));
        setPM10(data.get(2) / scale);
        setPM25(data.get(3) / scale);
        setNO2(data.get(4) / scale);
        setSO2(data.get(5) / scale);
        setO3(data.get(6) / scale);
        setCO(data.get(7) / scale);
        setCO2(data.get(8) / scale);
        setHCHO(data.get(9) / scale);
        setTemperature(temperature);
        setHumidity(data.get(11)/scale);
      }
    }
  }

  /**
   * The getters box primitive fields, so they never return null; the setters unbox, so passing
   * null throws NullPointerException.
   */
  public Integer getAirQuality() {
    return mAirQuality;
  }

  public void setAirQuality(Integer airQuality) {
    mAirQuality = airQuality;
  }

  public Double getPM10() {
    return mPM10;
  }

  public void setPM10(Double PM10) {
    mPM10 = PM10;
  }

  public Double getPM25() {
    return mPM25;
  }

  public void setPM25(Double PM25) {
    mPM25 = PM25;
  }

  public Double getNO2() {
    return mNO2;
  }

  public void setNO2(Double NO2) {
    mNO2 = NO2;
  }

  public Double getSO2() {
    return mSO2;
  }

  public void setSO2(Double SO2) {
    mSO2 = SO2;
  }

  public Double getO3() {
    return mO3;
  }

  public void setO3(Double o3) {
    mO3 = o3;
  }

  public Double getCO() {
    return mCO;
  }

  public void setCO(Double CO) {
    mCO = CO;
  }

  public Double getCO2() {
    return mCO2;
  }

  public void setCO2(Double CO2) {
    mCO2 = CO2;
  }

  public Double getHCHO() {
    return mHCHO;
  }

  public void setHCHO(Double HCHO) {
    mHCHO = HCHO;
  }

  public Double getTemperature() {
    return mTemperature;
  }

  public void setTemperature(Double temperature) {
    mTemperature = temperature;
  }

  public Double getHumidity() {
    return mHumidity;
  }

  public void setHumidity(Double humidity) {
    mHumidity = humidity;
  }
}
