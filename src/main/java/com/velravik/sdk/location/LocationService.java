/*
 * Sends a coordinate for an account, home or device to the platform: setLocation builds the
 * request, gets a Retrofit service for LocationInterface, issues the call and wraps its Observable
 * so callers receive SetLocationResultV5 values.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import rx.Observable;

/**
 *  desc:设置坐标
 */

public class LocationService extends ModuleService {

    /**
     * type takes one of the SetLocationRequestV5 TYPE_ constants, and requestId becomes the
     * request's session id.
     */
    public Observable<SetLocationResultV5> setLocation(int requestId, int type, String guid, double latitude, double longitude) {
        PlatformApiRetrofit<LocationInterface> retrofit = new PlatformApiRetrofit<>(LocationInterface.class);
        LocationInterface service = retrofit.getRxCallService();
        SetLocationRequestV5 request =
                new SetLocationRequestV5(requestId, type, guid, latitude, longitude);
        Observable<SetLocationResponseV5> observable = service.setLocationV5(request);
        PlatformObservableWrapper<SetLocationResponseV5, SetLocationResultV5> wrapper =
                new PlatformObservableWrapper<SetLocationResponseV5, SetLocationResultV5>(observable, request, true) {
                };
        return wrapper.get();
    }
}
