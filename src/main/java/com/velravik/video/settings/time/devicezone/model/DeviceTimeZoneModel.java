/*
 * Supplies time zone row lists as Observables from two sources, each needing an Android Context.
 */
package com.velravik.video.settings.time.devicezone.model;

import android.content.Context;

import java.util.List;

import rx.Observable;

public interface DeviceTimeZoneModel {
    Observable<List<String>> getTimeZones(Context context);
    Observable<List<String>> getAqiTimeZone(Context context);
}
