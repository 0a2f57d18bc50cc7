/*
 * Sends an app update check to the platform API and returns the outcome as an RxJava Observable.
 * getService creates one shared instance on first use. checkUpdate builds a fresh Retrofit-backed
 * interface on each call, packs its eight arguments into one request, and returns get() of a
 * wrapper around the interface call and that request.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AppServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;
import com.velravik.sdk.platform.result.app.AppUpdateCheckResult;

import rx.Observable;

public class AppService extends ModuleService {

    private static AppService sAppService;


    public static AppService getService() {
        // The outer null check lets later calls skip the lock. The inner check stops two threads
        // that both passed the outer check from each creating an instance.
        if (sAppService == null) {
            synchronized (AppService.class) {
                if (sAppService == null) {
                    sAppService = new AppService();
                }
            }
        }
        return sAppService;
    }

    private AppService() {

    }

    public Observable<AppUpdateCheckResult> checkUpdate(
            int requestId, String versionName, int versionCode, String clientId,
            int clientType, int channel, String appLang, String appUnit) {
        AppServiceInterface service = new PlatformApiRetrofit<>(AppServiceInterface.class).getRxCallService();
        AppUpdateCheckRequest req = new AppUpdateCheckRequest(requestId,
                versionName, versionCode, clientId, clientType, channel, appLang, appUnit);
        return new PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult>(
                service.checkUpdate(req), req, true) {
        }.get();
    }
}
