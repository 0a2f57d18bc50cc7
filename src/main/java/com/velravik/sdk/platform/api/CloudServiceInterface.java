/*
 * Retrofit service for the cloud side of the platform, exposed as RxJava 1 Observables. It covers
 * service orders and price lists, free-service claims, cloud and device tokens, and addresses for
 * streaming, playback and payment pages. It also covers cloud recording lists and playback, usage
 * statistics, and adding, listing, modifying, deleting, uploading and downloading stored objects.
 * All twenty-seven methods POST a typed request body to the one path below, so only the body's
 * contents tell the operations apart. With Retrofit's RxJava adapter, a call is sent each time its
 * returned Observable is subscribed.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Uses the same host value as the account and app services, and the CMS_V5 version shared with
 * AppServiceInterface; AccountServiceInterface uses CMS_V3 with its /apiv3 path instead.
 */
@Host("api-host.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface CloudServiceInterface {

    String path = "/apiv5/dana_cloud_service?client_id=%1s&token=";

    /**
     * 添加订单
     */
    @POST(path)
    Observable<UserOrderCloudAddResponse> userOrderCloudAdd(@Body UserOrderCloudAddRequest orderCloudAddRequest);


    /**
     * 检查订单状态
     */
    @POST(path)
    Observable<UserOrderCloudCheckResponse> userOrderCloudCheck(@Body UserOrderCloudCheckRequest orderCloudCheckRequest);

    /**
     * 获取用户订单列表
     */
    @POST(path)
    Observable<GetUserOrderCloudListResponse> getUserOrderCloudList(@Body GetUserOrderCloudListRequest userOrderCloudListRequest);


    /**
     * 获取DANA提供的各服务价格列表
     */
    @POST(path)
    Observable<GetDanaServicesListResponse> getDanaServiceList(@Body GetDanaServicesListRequest danaServicesListRequest);


    /**
     * 获取用户云存储信息
     */
    @POST(path)
    Observable<GetUserCloudInfoResponse> getUserCloudInfo(@Body GetUserCloudInfoRequest userCloudInfoRequest);

    /**
     * 获得云存储服务的token
     */
    @POST(path)
    Observable<GetUserCloudTokenResponse> getUserCloudToken(@Body GetUserCloudTokenRequest userGetCloudTokenRequest);

    /**
     * 领取免费服务
     */
    @POST(path)
    Observable<GetFreeServiceResponse> getFreeService(@Body GetFreeServiceRequest freeServiceRequest);

    /**
     * 设置免费服务
     */
    @POST(path)
    Observable<SetFreeServiceResponse> setFreeService(@Body SetFreeServiceRequest setFreeServiceRequest);

    /**
     * 查询迭代权益完成后的到期时间
     */
    @POST(path)
    Observable<SwapUserServicesPriceResponse> swapUserServicesPrice(@Body SwapUserServicesPriceRequest swapUserServicesPriceRequest);

    /**
     * 获取网页推拉流地址
     */
    @POST(path)
    Observable<GetWebPlayUrlResponse> getWebPlayUrl(@Body GetWebPlayUrlRequest webPlayUrlRequest);

    /**
     * 获取推流地址
     */
    @POST(path)
    Observable<GetDeviceServersResponse> getDeviceServers(@Body GetDeviceServersRequest publishServersRequest);

    /**
     * 获取支付页网页地址
     */
    @POST(path)
    Observable<GetPayWebServersResponse> getPayWebServers(@Body GetPayWebServersRequest payWebServersRequest);

    /**
     * 获取上传云存储对象信息
     */
    @POST(path)
    Observable<GetUpLoadObjectInfoResponse> getUploadObjectInfo(@Body GetUploadObjectInfoRequest userGetUploadObjectInfoRequest);

    /**
     * 绑定服务到设备
     */
    @POST(path)
    Observable<BindServiceToDeviceResponse> bindServiceToDevice(@Body BindServiceToDeviceRequest bindServiceToDeviceRequest);

    /**
     * 用户获取更新服务信息
     */
    @POST(path)
    Observable<UserGetUpdateCloudInfoResponse> userGetUpdateCloudInfo(@Body UserGetUpdateCloudInfoRequest userGetUpdateCloudInfoRequest);


    /**
     * 查询云录像列表
     */
    @POST(path)
    Observable<UserDeviceRecordListResponse> getCloudRecordList(@Body UserDeviceRecordListRequest request);

    /**
     * 云录像回放
     */
    @POST(path)
    Observable<UserDeviceGetRecordInfoResponse> getCloudRecordPlayInfo(@Body UserDeviceGetRecordInfoRequest request);


    /**
     * 获取用户有绑定的服务的设备token信息
     */
    @POST(path)
    Observable<GetUserDeviceCloudTokenResponse> getUserDeviceCloudToken(@Body GetUserDeviceCloudTokenRequest getUserDeviceCloudTokenRequest);

    /**
     * 设备获取云状态
     */
    @POST(path)
    Observable<DeviceGetCloudStateResponse> getCloudState(@Body DeviceGetCloudStateRequest deviceGetCloudStateRequest);

    /**
     * 获取设备流类型
     */
    @POST(path)
    Observable<CheckDeviceStreamTypeResponse> checkDeviceStreamType(@Body CheckDeviceStreamTypeRequest checkDeviceStreamTypeRequest);


    /**
     * 获取用户的流量使用情况
     */
    @POST(path)
    Observable<GetStatisticalCloudInfoResponse> getStatisticalCloudInfo(@Body GetStatisticalCloudInfoRequest getStatisticalCloudInfoRequest);


    /**
     * 获取下载对象中每个chunck的下载地址和起始点
     */
    @POST(path)
    Observable<GetDownLoadObjectInfoResponse> getDownLoadObjectInfo(@Body GetDownLoadObjectInfoRequest request);

    /**
     * 删除对象
     */
    @POST(path)
    Observable<ObjectDelResponse> objectDel(@Body ObjectDelRequest request);

    /**
     * 检查消息是否关联录像
     */
    @POST(path)
    Observable<CheckMsgIsLinkRecordResponse> checkMsgIsLinkRecord(@Body CheckMsgIsLinkRecordRequest request);

    /**
     * 获取对象列表
     */
    @POST(path)
    Observable<GetObjectsListResponse> getObjectsList(@Body GetObjectsListRequest request);

    /**
     * 修改对象
     */
    @POST(path)
    Observable<ObjectModifyResponse> objectModify(@Body ObjectModifyRequest request);

    /**
     * 添加对象
     */
    @POST(path)
    Observable<ObjectAddResponse> objectAdd(@Body ObjectAddRequest request);

}
