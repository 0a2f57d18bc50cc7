/*
 * Declares a single Retrofit POST endpoint that sends an account complaint request to the client
 * path and emits the typed reply through an rx Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * accComplaint here has the same path, fixed token literal, body type and response type as
 * ThirdAccInterface.accComplaint.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "cms.platform.example")
public interface TestInterface {
    /**
     * 小程序账号投诉
     * @param dealWithParam
     * @return
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
     Observable<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest dealWithParam);
}
