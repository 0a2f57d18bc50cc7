/*
 * Declares the location calls, looking up address information, the current country code and the
 * supported country codes, each a POST of a typed request to the version-3 user endpoint returning
 * an RxJava 1 Observable of the response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.location.GetCurrentCountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.request.location.GetSupportCountryRequest;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Country codes are also served by GetCountryCodeInterface, which posts to a version-5 client path
 * instead of /apiv3/user.
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.cloud.example")
public interface LocationServiceInterface {
    /**
     * 获取地址信息
     */
    @POST("/apiv3/user")
    Observable<GetLocationResponse> getLocation(@Body GetLocationRequest request);

    /**
     * 获取当前国别码
     */
    @POST("/apiv3/user")
    Observable<GetCurrentCountryCodeResponse> getCurrentCountryCode(@Body GetCurrentCountryCodeRequest request);

    /**
     * 获取支持的国别码
     */
    @POST("/apiv3/user")
    Observable<GetSupportCountryResponse> getSupportCountryCode(@Body GetSupportCountryRequest request);

}
