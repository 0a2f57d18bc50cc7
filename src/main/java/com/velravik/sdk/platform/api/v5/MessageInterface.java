/*
 * Declares Retrofit POST endpoints for system messages and per-device messages, covering
 * summaries, lists, read state, read time and deletion, plus push-receipt switches, a doorbell
 * event report and a device-share action. Each method hands its request object to Retrofit as the
 * serialized body and returns an rx Observable of the typed reply. With Retrofit's RxJava 1
 * adapter, the call is only sent when a caller subscribes. Thirteen of the fourteen methods post
 * to the same message path and differ only in their request class; handleDeviceShare alone goes to
 * the user path.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every /v5/msg method shares one path and one query string, so the request class is what selects
 * the operation. The client_id value in each path is a %1s format specifier, not a Retrofit {name}
 * placeholder, so no parameter supplies it. setDevMsgReadTime here takes the v5
 * SetDevMsgReadTimeRequest and returns a typed response. The same-named method in
 * MsgServiceInterface instead takes the v3 request class and returns BaseResponse, so callers must
 * use the interface that matches the request type they build.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "cms.platform.example")
public interface MessageInterface {
    /**
     * 获取系统消息摘要
     *
     * @param getSysMsgAbstractRequest 请求实体
     * @return call
     */

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(
            @Body GetSysMsgAbstractRequestV5 getSysMsgAbstractRequest);

    /**
     * 获取系统消息
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetSysMsgListResponseV5> getSysMsgListV5(@Body GetSysMsgListRequestV5 request);

    /**
     * 设置系统消息阅读
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetSysMsgReadResponseV5> setSysMsgReadV5(@Body SetSysMsgReadRequestV5 request);

    /**
     * 删除系统消息
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DeleteSystemMsgResponseV5> deleteSysMsgV5(@Body DeleteSystemMsgRequestV5 request);

    /**
     * 获取设备消息摘要
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequest request);

    /**
     * 获取设备消息列表
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetDevMsgListResponse> getDevMsgList(@Body GetDevMsgListRequest request);

    /**
     * 获取设备消息已读/未读状态列表
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetDevMsgStatusResponse> getDevMsgStatus(@Body GetDevMsgStatusRequest request);


    /**
     * 设置设备消息已读/未读状态
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetDevMsgStatusResponse> setDevMsgStatus(@Body SetDevMsgStatusRequest request);

    /**
     * 设置设备消息阅读时间
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetDevMsgReadTimeResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

    /**
     * 删除设备消息
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DelDevMsgResponse> delDevMsg(@Body DelDevMsgRequest request);

    /**
     * handleDeviceShare is the only method in this interface that posts to the user path. It takes
     * a request class from the v3 message package rather than v5. Like reportDoorBellState, it
     * yields only a BaseResponse, so callers receive just what BaseResponse exposes and no
     * operation-specific fields.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);

    /**
     * 推送首页可视门铃事件到服务器
     *
     * @param request 可视门铃实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<BaseResponse> reportDoorBellState(@Body ReportDoorBellStateRequest request);

    /**
     * 获取设备消息推送状态，是否开启接收消息开关
     *
     * @param request
     * @return
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

    /**
     * 设置设备消息推送开关状态
     *
     * @param request
     * @return
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);
}
