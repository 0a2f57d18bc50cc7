/*
 * Callbacks that receive 24-slot hourly arrays of PM2.5, HCHO, temperature and humidity history.
 */
package com.velravik.video.aqi.view;

public interface AqiHistoryDataInterface {

    void onGetPM25Values(float[] pm25Values);
    void onGetHCHOValues(float[] hchoValues);
    void onGetTemperatureValues(float[] temperatureValues);
    void onGetHumidityValues(float[] humidityValues);

}
