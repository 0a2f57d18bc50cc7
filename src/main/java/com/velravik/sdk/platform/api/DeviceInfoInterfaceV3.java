/*
 * Declares the older device-information calls against the version-3 user endpoint, mirroring four
 * of the operations in DeviceInfoInterface with V3 request and response types; it has no
 * firmware-check method. Each call POSTs its request object to /apiv3/user and yields an RxJava 1
 * Observable of the typed response, so the body contents are what separate one operation from
 * another.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike the version-5 device paths, /apiv3/user has no query string, so the URL carries no client
 * id placeholder or token parameter; the same path is shared with the V3 family, location and
 * message interfaces.
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.cloud.example")
public interface DeviceInfoInterfaceV3 {


    /**
     * 获取设备的基本信息url
     */
    @POST("/apiv3/user")
    Observable<DeviceBaseInfoResponseV3> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV3 deviceBaseInfoRequestV3);

    /**
     * 获取设备功能属性
     */
    @POST("/apiv3/user")
    Observable<DeviceFeatureResponseV3> getDeviceFeature(@Body DeviceFeatureRequestV3 deviceFeatureRequestV3);

    /**
     * 获取设备属性信息
     */
    @POST("/apiv3/user")
    Observable<DeviceDetailInfoResponseV3> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV3 deviceDetailInfoRequestV3);


    /**
     * 添加设备在线
     */
    @POST("/apiv3/user")
    Observable<DeviceAddedOnlineResponseV3> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV3 request);

}
