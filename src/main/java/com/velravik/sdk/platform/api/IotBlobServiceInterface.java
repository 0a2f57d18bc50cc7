package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 物联网云存服务接口类
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("app-blob.cloud.example")
public interface IotBlobServiceInterface {

    /**
     * 物联网云存接口
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    Observable<SetDeviceCustomDataResponse> setDeviceCustomData(@Body SetDeviceCustomDataRequest request);

    /**
     * 获取云端存返回数据
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    Observable<GetDeviceCustomDataResponse> getDeviceCustomData(@Body GetDeviceCustomDataRequest request);

    /**
     * 上传文件到服务器
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    Observable<UploadDevicePanoramaResponse> uploadDevicePanorama(@Body UploadDevicePanoramaRequest request);


    /**
     * 获取图片信息
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    Observable<GetDevicePanoramaResponse> getDevicePanorama(@Body GetDevicePanoramaRequest request);
}
