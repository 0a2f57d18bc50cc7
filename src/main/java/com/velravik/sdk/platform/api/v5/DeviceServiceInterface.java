/*
 * Declares five Retrofit POST calls to the same /v5/device path and fixed query as
 * DeviceInfoInterface, under the same version and host annotations. Its device list, device add
 * and sub-device list calls are bound to the request.device and response.device classes. It also
 * declares an assurance-service call and a plug device-info call, each returning an RxJava 1
 * Observable that sends its request on subscription.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(value = ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface DeviceServiceInterface {

	/**
	 * getDeviceList and addDevice take the request.device classes, not the same-named v5
	 * deviceinfo ones used by DeviceInfoInterface's listAllDevice and addDevice.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

	/**
	 * The only call in this interface that uses v5 deviceinfo request and response types.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<PlugGetDeviceInfoResponse> getPlugDeviceInfo(@Body PlugGetDeviceInfoRequest request);


}
