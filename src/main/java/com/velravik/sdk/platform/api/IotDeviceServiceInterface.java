/*
 * Declares the IoT device calls, which fall into three groups by URL: sending a command to a
 * device, reading statistics, reported data and commands on the shared version-5 device path, and
 * managing the sub-devices of an infrared hub on a separate app path. Within each group the
 * methods share one URL, so the request body tells the server which operation is meant. Every
 * method sends its typed request as the POST body and returns an RxJava 1 Observable of the
 * matching response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All three paths carry the same %1s placeholder and empty token query as the other CMS_V5
 * interfaces, which Retrofit leaves as literal text. The infrared paths sit under /api/app like
 * those in IotBlobServiceInterface, but this interface names the video-cms host rather than the
 * app-blob host.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.cloud.example")
public interface IotDeviceServiceInterface {


    /**
     * 物联网设备的发送命令接口
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest request);


    /**
     * 获取数据统计
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest request);


    /**
     * 获取设备上报数据
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    /**
     * 获取设备指令
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    /**
     * 获取红外转发器子设备列表
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubListDevicesResponse> listInfraredSubDevices(@Body InfraredHubListDevicesRequest request);


    /**
     * 编辑红外转发器子设备
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<EditInfraredDeviceResponse> editInfraredSubDevice(@Body EditInfraredDeviceRequest request);


    /**
     * 从红外转发器解除子设备
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubDelDeviceResponse> deleteInfraredSubDevices(@Body InfraredHubDelDeviceRequest request);


    /**
     * 向红外转发器添加子设备
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubAddDeviceResponse> addInfraredSubDevice(@Body InfraredHubAddDeviceRequest request);

}
