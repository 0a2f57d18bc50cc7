package com.velravik.video.settings.time.devicezone.model;

import android.content.Context;

import com.velravik.superapp.R;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Zone rows come from string arrays: camera zones as "GMT+08:00 label", IoT zones as
 * "<number> <label>".
 */
public class DeviceTimeZoneModelImpl implements DeviceTimeZoneModel {

    @Override
    public Observable<List<String>> getTimeZones(Context context) {
        return Observable.just(Arrays.asList(context.getResources().getStringArray(R.array.device_time_zone)));
    }

    @Override
    public Observable<List<String>> getAqiTimeZone(Context context) {
        return Observable.just(Arrays.asList(context.getResources().getStringArray(R.array.time_zone)));
    }
}
