/*
 * Declares the Retrofit endpoint that posts a SetLocationRequestV5 body and delivers the
 * SetLocationResponseV5 as an RxJava Observable, with host and API version set by the annotations.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.vendor.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface LocationInterface {

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetLocationResponseV5> setLocationV5(@Body SetLocationRequestV5 request);
}
