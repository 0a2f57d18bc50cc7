/*
 * Declares the device-sharing calls: sharing or cancelling a share, listing the users a device is
 * shared with, and removing a shared user. Their request and response types come from the share
 * package rather than the request and response packages the other interfaces use.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each call is a POST to /v5/device with the request object as the body; the returned Observable
 * emits the typed response, and the %1s placeholder and empty token stay exactly as written in the
 * path.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.cloud.example")
public interface DeviceShareInterface {

    /**
     * 用户分享或取消分享
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> ownerShareOrCancelDevice(@Body UserDeviceShareRequest request);

    /**
     * 获取已分享用户列表
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceSharerResponse> getDeviceSharedUser(@Body ListDeviceSharerRequest request);

    /**
     * 删除已分享用户
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DelDeviceSharerResponse> delDeviceSharedUser(@Body DelDeviceSharerRequest request);

}
