/*
 * Declares one Retrofit POST call that sends a firmware upgrade request to /v4/iot_user_device.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged CMS_V5 even though the path is v4.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface RomUpdateServiceV4Interface {

    /**
     * 设备固件升级
     */
    @POST("/v4/iot_user_device")
    Observable<RomUpdateResponseV4> romUpdateV4(@Body RomUpdateRequestV4 body);
}
