/*
 * Declares the calls that create, list, remove and update areas within a home, each a POST of a
 * typed request to the version-4 home path returning an RxJava 1 Observable of the response. The
 * path is taken from HomeDeviceServiceInterface rather than declared here, so area calls and
 * home-device calls go to the same URL.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Changing HomeDeviceServiceInterface.path moves these four calls as well; the reference compiles
 * only because that field is a compile-time constant.
 */
@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.cloud.example")
public interface HomeAreaServiceInterface {

    /**
     * 创建家居亚区
     */
    @POST(HomeDeviceServiceInterface.path)
    Observable<CreateHomeAreaResponse> createHomeAreaV4(@Body CreateHomeAreaRequest request);

    /**
     * 获取家里的亚区列表
     */
    @POST(HomeDeviceServiceInterface.path)
    Observable<ListHomeAreaResponse> listHomeAreaV4(@Body ListHomeAreaRequest request);

    /**
     * 删除家居亚区
     */
    @POST(HomeDeviceServiceInterface.path)
    Observable<RemoveHomeAreaResponse> removeHomeAreaV4(@Body RemoveHomeAreaRequest request);

    /**
     * 设置亚区信息
     */
    @POST(HomeDeviceServiceInterface.path)
    Observable<SetHomeAreaResponse> setHomeAreaV4(@Body SetHomeAreaRequest request);


}
