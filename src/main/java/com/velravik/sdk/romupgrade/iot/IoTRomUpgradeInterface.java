/*
 * Retrofit declaration of the two IoT firmware calls, the check and the update order, both as
 * RxJava POSTs.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface IoTRomUpgradeInterface {

    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IoTRomCheckResponse> iotCheckRom(
                @Body IoTRomCheckRequest request
        );

    /**
     * This call uses the same path as the check. The two calls differ only in the request they
     * carry, named "DeviceRomCheck" or "RomUpdate", and in the reply type.
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IoTRomUpdateResponse> iotUpdateRom(
        @Body IoTRomUpdateRequest request
    );
}
