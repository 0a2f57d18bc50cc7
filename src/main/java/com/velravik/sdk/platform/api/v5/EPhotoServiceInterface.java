/*
 * Declares one Retrofit POST call that sends a GetPhonePutInfoRequest and reads a
 * GetPhonePutInfoResponse through an RxJava 1 Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 电子相片
 */

@ApiVersion(value = ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface EPhotoServiceInterface {

	/**
	 * Unlike the device interfaces, this posts to /apiv5/dana_cloud_service, which is still
	 * resolved from the base URL's root.
	 */
	@POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
	Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(@Body GetPhonePutInfoRequest request);

}
