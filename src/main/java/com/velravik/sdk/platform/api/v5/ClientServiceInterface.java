package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;
import com.velravik.sdk.platform.request.v5.client.GetDemoVideoAddressRequest;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * CMS v5 版本接口 app相关
 *
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface ClientServiceInterface {
    /**
     * @description:获取地区的国家码
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetRegionCodesResponse> getRegionCodes(@Body GetRegionCodesRequest body);

    /**
     * @description:获取当前地域的国家码
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetCurrentRegionCodeResponse> getCurrentRegionCode(@Body GetCurrentRegionCodeRequest body);

    /**
     * 更新检测
     *
     * @param body 检测请求体
     * @return Observable<AppUpdateCheckResponse>
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AppUpdateCheckResponse> appUpdateCheck(@Body AppUpdateCheckRequest body);

    /**
     * 获取手册地址的URL
     *
     * @param body 请求体
     * @return Observable<GetAppManualUrlResponse>
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetAppManualUrlResponse> getAppManualUrl(@Body GetAppManualUrlRequest body);


    /**
     * 视频demo地址
     */
    @POST("/v5/client?client_id=%1s&token=")
    Observable<GetDemoVideoAddressResponse> getDemoVideoAddress(@Body GetDemoVideoAddressRequest body);

    /**
     * 获取当前地域的位置信息
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetPosInfoResponse> getPosInfo(@Body GetPosInfoRequest body);

}
