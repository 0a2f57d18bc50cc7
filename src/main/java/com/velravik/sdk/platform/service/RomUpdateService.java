/*
 * Wraps two ROM calls as RxJava Observables: a paged version check for a list of devices through
 * RomUpdateServiceV3Interface, and an update request for one device through
 * RomUpdateServiceV4Interface. Each method builds a Retrofit proxy, packs its arguments and the
 * requestId into a request, and returns the typed stream from PlatformObservableWrapper.get().
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.RomUpdateServiceV3Interface;
import com.velravik.sdk.platform.api.RomUpdateServiceV4Interface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;
import com.velravik.sdk.platform.result.romupdate.CheckDeviceRomVersionResult;
import com.velravik.sdk.platform.result.romupdate.RomUpdateResultV4;

import java.util.List;

import rx.Observable;

public class RomUpdateService extends ModuleService {

    /**
     * Set once by getService and returned from then on.
     */
    private static RomUpdateService mRomUpdateService;

    private RomUpdateService() {

    }

    /**
     * The second null test inside the lock stops threads that waited on the lock from creating
     * another instance after the first one has been set.
     */
    public static RomUpdateService getService() {
        if (mRomUpdateService == null) {
            synchronized (RomUpdateService.class) {
                if (mRomUpdateService == null) {
                    mRomUpdateService = new RomUpdateService();
                }
            }
        }
        return mRomUpdateService;
    }

    /**
     * page and pageSize go into the request unchanged; no bounds check is made here, so their
     * valid range is whatever the server accepts.
     */
    public Observable<CheckDeviceRomVersionResult> checkDeviceRomVersion(int requestId, List<String> deviceIds, int page, int pageSize) {
        RomUpdateServiceV3Interface service = new PlatformApiRetrofit<>(RomUpdateServiceV3Interface.class).getRxCallService();
        CheckDeviceRomRequest req = new CheckDeviceRomRequest(requestId, deviceIds, page, pageSize);
        return new PlatformObservableWrapper<CheckDeviceRomResponse, CheckDeviceRomVersionResult>(service
                .checkDeviceRomVersion(req), req, true) {
        }.get();
    }

    /**
     * Each flag is paired with the version string after it, wifiRomVer with isUpdateWifi and
     * romVer with isUpdateRom; all six values go into the request in that order.
     */
    public Observable<RomUpdateResultV4> romUpdateV4(int requestId, String deviceId, boolean isUpdateWifi, String wifiRomVer
            , boolean isUpdateRom, String romVer) {
        RomUpdateServiceV4Interface service = new PlatformApiRetrofit<>(RomUpdateServiceV4Interface.class).getRxCallService();
        RomUpdateRequestV4 req = new RomUpdateRequestV4(requestId, deviceId, isUpdateWifi
                , wifiRomVer, isUpdateRom, romVer);
        return new PlatformObservableWrapper<RomUpdateResponseV4, RomUpdateResultV4>(service
                .romUpdateV4(req), req, true) {
        }.get();
    }
}
