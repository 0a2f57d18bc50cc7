/*
 * Declares the calls for reading and changing a single device's push duration.
 */
package com.velravik.video.settings.safeguard.presenter;

public interface PushDurationPresenter {
    void getPushDuration(String deviceid);

    void setPushDuration(String deviceid, int pushduration);
}
