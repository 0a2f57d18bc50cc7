/*
 * Declares two Retrofit POST calls for SerialWifi: one fetches its summary info and the other its
 * full device list.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike the other interfaces in this v5 package, each method here has its own path,
 * /v5/airlink/Serial and /v5/airlink/GetDevices, so the path, not only the body class, selects the
 * call. Both leave token empty.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface AirlinkServiceInterface {

    /**
     * @param body 请求体
     * @description 获取SerialWifi简要信息
     */
    @POST("/v5/airlink/Serial?client_id=%1s&token=")
    Observable<GetSerialWifiInfoResponse> getSerialWifiInfo(@Body GetSerialWifiInfoRequest body);

    /**
     * @description 获取SerialWifi 所有设备列表
     */
    @POST("/v5/airlink/GetDevices?client_id=%1s&token=")
    Observable<GetWifiDevicesResponse> getWifiDevices(@Body GetWifiDevicesRequest body);

}
