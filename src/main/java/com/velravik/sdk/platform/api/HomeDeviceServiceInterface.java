/*
 * Declares the calls that add a device to a home, remove it and set its information, each a POST
 * of a typed request body to the shared path that returns an RxJava 1 Observable of the matching
 * response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.cloud.example")
public interface HomeDeviceServiceInterface {

    /**
     * HomeAreaServiceInterface uses this field for its POST annotations too, so the value sets the
     * URL for both interfaces; it has to remain a constant expression to be legal inside an
     * annotation.
     */
    String path = "/v4/user/home";

    /**
     * 添加设备
     */
    @POST(path)
    Observable<AddHomeDeviceResponse> addHomeDeviceV4(@Body AddHomeDeviceRequest request);

    /**
     * 移除设备
     */
    @POST(path)
    Observable<RemoveHomeDeviceResponse> removeHomeDeviceV4(@Body RemoveHomeDeviceRequest request);

    /**
     * 设置设备信息
     */
    @POST(path)
    Observable<SetHomeDeviceResponse> setHomeDeviceV4(@Body SetHomeDeviceRequest request);

}
