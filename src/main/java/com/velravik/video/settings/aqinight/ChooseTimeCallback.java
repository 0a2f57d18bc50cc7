/*
 * Receives a picked time, given as a total count of minutes.
 */
package com.velravik.video.settings.aqinight;

public interface ChooseTimeCallback {
    void onChooseTime(int time);
}
