/*
 * Fetches country codes and location information from the platform as RxJava Observables behind a
 * lazily created singleton. Each method builds a fresh Retrofit-backed service for its own
 * interface, creates the request from its arguments, obtains the response Observable, and wraps it
 * with the request in a PlatformObservableWrapper whose get() produces the result type. The two
 * calls are independent and share no state.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.GetCountryCodeInterface;
import com.velravik.sdk.platform.api.LocationServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.location.GetLocationResult;

import java.util.List;

import rx.Observable;

/**
 * 获取国家码及位置信息的service
 */
public class LocationService extends ModuleService {
    /**
     * volatile makes a fully constructed instance visible to threads that read the field outside
     * the lock in getService.
     */
    private static volatile LocationService mLocationService = null;


    private LocationService() {
    }

    public static LocationService getService() {
        if (mLocationService == null) {
            synchronized (LocationService.class) {
                if (mLocationService == null) {
                    mLocationService = new LocationService();
                }
            }
        }
        return mLocationService;
    }

    /**
     * 获取国家码
     *
     * @param requestID 请求ID
     * @return Observable of CountryCodeResult
     */
    public Observable<CountryCodeResult> getCountryCodes(int requestID, Language language) {
        // Each call builds its own PlatformApiRetrofit for GetCountryCodeInterface; nothing is
        // cached between calls.
        GetCountryCodeInterface service = new PlatformApiRetrofit<>(GetCountryCodeInterface.class).getRxCallService();
        CountryCodeRequest req = new CountryCodeRequest(requestID, language);
        Observable<CountryCodeResponse> rsp = service.getCountryCode(req);
        // The trailing braces make an anonymous subclass, keeping CountryCodeResponse and
        // CountryCodeResult readable through reflection on its generic superclass.
        PlatformObservableWrapper<CountryCodeResponse, CountryCodeResult> cOW = new PlatformObservableWrapper<CountryCodeResponse, CountryCodeResult>(rsp, req, true) {
        };
        return cOW.get();
    }

    /**
     * 获取位置信息
     *
     * @param requestID 请求ID
     * @return Observable of GetLocationResult
     */
    public Observable<GetLocationResult> getLocation(int requestID, AddressType addressType, List<LocationBaseInfo> locations) {
        LocationServiceInterface service = new PlatformApiRetrofit<>(LocationServiceInterface.class).getRxCallService();
        // addressType and the locations list go into the request as given, so an empty list is
        // sent unchanged.
        GetLocationRequest req = new GetLocationRequest(requestID, addressType, locations);
        Observable<GetLocationResponse> rsp = service.getLocation(req);
        PlatformObservableWrapper<GetLocationResponse, GetLocationResult> cOW = new PlatformObservableWrapper<GetLocationResponse, GetLocationResult>(rsp, req, true) {
        };
        return cOW.get();
    }
}
