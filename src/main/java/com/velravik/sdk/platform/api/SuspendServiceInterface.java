package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 设备挂失相关接口
 *
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface SuspendServiceInterface {

    /**
     * @description：设备挂失
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest body);


    /**
     * @description：获取设备是否上线
     */
  @POST("/v5/device?client_id=%1s&token=")
   Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInoRequest body);
}
