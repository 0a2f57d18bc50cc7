/*
 * Callbacks that receive each live reading plus the IAQI computed from PM2.5.
 */
package com.velravik.video.aqi.view;

public interface AqiParamsUpdateInterface {
    void onUpdatePM25(double value);
    void onUpdateHCHO(double value);
    void onUpdateTemp(double value);
    void onUpdateHumidity(double value);
    void onUpdateIAQI(double value);
}
