/*
 * Retrofit service with a single POST call that sends an AppUpdateCheckRequest and emits the
 * AppUpdateCheckResponse as an RxJava 1 Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @功能：应用相关
 */
@Host("api-host.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AppServiceInterface {
    /**
     * Holds a %1s format placeholder for client_id and an empty token value; nothing in this
     * interface fills them in.
     */
    String path = "/v5/client?client_id=%1s&token=";

    @POST(path)
    Observable<AppUpdateCheckResponse> checkUpdate(@Body AppUpdateCheckRequest appUpdateCheckRequest);


}
