package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * CMS v3 版本接口
 *
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("api.platform.example")
public interface RomUpdateServiceV3Interface {

    /**
     * 检查设备固件版本
     *
     * @param body 检查固件版本请求body
     */
    @POST("/apiv3/user")
    Observable<CheckDeviceRomResponse> checkDeviceRomVersion(@Body CheckDeviceRomRequest body);
}
