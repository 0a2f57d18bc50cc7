/*
 * Callbacks through which the presenter reports loading, errors, the loaded time and zone, and
 * successful sets.
 */
package com.velravik.video.settings.time;

public interface TimeSettingView {
    void showLoading();
    void hideLoading();
    void showError(String err);
    void onGetTime(long time);
    void onGetTimeZone(String s, int timeZoneNum);
    void onSetTimeZoneSucc();
    void onSetTimeSucc();
}
