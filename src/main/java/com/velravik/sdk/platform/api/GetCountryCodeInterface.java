/*
 * Declares a single Retrofit call that POSTs a country-code request and returns an RxJava 1
 * Observable of the response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.cloud.example")
public interface GetCountryCodeInterface {
    /**
     * Unlike the other paths, the token parameter here has a fixed non-empty value written into
     * the string.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest request);

}
