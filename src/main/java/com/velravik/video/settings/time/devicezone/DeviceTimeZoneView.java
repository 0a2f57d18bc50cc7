/*
 * Callback through which the zone presenter delivers the list of time zone rows.
 */
package com.velravik.video.settings.time.devicezone;

import java.util.List;

public interface DeviceTimeZoneView {
    void onGetTimeZones(List<String> zones);
}
