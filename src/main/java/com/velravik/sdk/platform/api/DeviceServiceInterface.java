/*
 * Declares Retrofit calls for a user's device list, adding a device and listing sub-devices, each
 * a POST of a typed request to the shared version-5 device path returning an RxJava 1 Observable
 * of its response type.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All three methods share one URL and one verb, so the operation can only be distinguished by the
 * request body; a method added here with the same path likewise relies on its request type's
 * contents to be told apart.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.cloud.example")
public interface DeviceServiceInterface {

    /**
     * 获取设备列表
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

    /**
     * 添加设备
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    /**
     * 获取子设备列表
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);

}
