/*
 * Declares the version-3 device message calls: fetching a per-device message summary and a message
 * list, recording when messages were read, and answering a device share. All four POST their typed
 * request to /apiv3/user and return RxJava 1 Observables.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The read-time and share calls are typed to the plain BaseResponse rather than a dedicated
 * response class, so callers receive only the fields BaseResponse itself declares.
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.cloud.example")
public interface MsgServiceInterfaceV3 {

    /**
     * 获取设备信息摘要
     */
    @POST("/apiv3/user")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequestV3 request);


    /**
     * 获取设备消息列表
     */
    @POST("/apiv3/user")
    Observable<GetDevMsgListResponseV3> getDevMsgList(@Body GetDevMsgListRequestV3 request);

    /**
     * 设置设备消息已读时间
     */
    @POST("/apiv3/user")
    Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

    /**
     * 处理分享
     */
    @POST("/apiv3/user")
    Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);
}
