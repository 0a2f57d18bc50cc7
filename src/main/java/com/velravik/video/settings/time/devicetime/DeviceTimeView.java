/*
 * Display callbacks for a picked date and a picked time.
 */
package com.velravik.video.settings.time.devicetime;

public interface DeviceTimeView {
    void onGetDate(int year, int month, int day);

    void onGetTime(int hour, int minute);
}
