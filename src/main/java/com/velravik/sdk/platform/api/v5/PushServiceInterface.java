/*
 * Declares Retrofit POST endpoints for push delivery settings. These cover choosing a push
 * channel, reporting push metadata and receipts, and binding, unbinding and switching the
 * Wechat-named push channel, which has its own QR code request. They also cover message push
 * switches, push duration, per-day message counts, and device protection plans with their switch.
 * Each method serializes its single request object as the body and returns an rx Observable of the
 * typed reply, which Retrofit's RxJava 1 adapter sends on subscription. Fifteen of the seventeen
 * methods use the push path; reportPushMetaData posts to the user path and getMsgStatusByDay to
 * the message path.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;
import com.velravik.sdk.platform.request.v5.push.DelSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgStatusByDayRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushWechatQrCodeRequest;
import com.velravik.sdk.platform.request.v5.push.GetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.UnBindWechatPushRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Three request classes (SelectPushPlatformRequest, ReportPushMetaDataRequest and
 * ReportPushReceivedRequest) and SelectPushPlatformResponse come from the unversioned push
 * package; the rest use the v5 push package. Four methods return only BaseResponse:
 * reportPushMetaData, reportPushReceived, setWechatMsgPushSwitch and setMsgPushSwitch. Their
 * callers see just the common reply fields, while the matching getters getWechatMsgPushSwitch and
 * getMsgPushSwitch return dedicated types. Each get/set pair, such as getPushDuration and
 * setPushDuration, posts to the same path, so only the request class tells the two apart. A null
 * request argument makes Retrofit fail the call with an IllegalArgumentException.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "cms.platform.example")
public interface PushServiceInterface {
    /**
     * 选择推送渠道（厂商）
     *
     * @param req 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest req);

    /**
     * APP向服务器上报推送元数据
     *
     * @param req
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest req);

    /**
     * APP向服务器上报接收推送
     *
     * @param req
     * @return
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest req);

    /**
     * 检查是否已经绑定微信消息推送
     *
     * @param request
     * @return
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<CheckBindWechatPushResponse> checkBindWechatPush(@Body CheckBindWechatPushRequest request);

    /**
     * 获取微信消息推送二维码
     *
     * @param request 二维码请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<GetPushWechatQrCodeResponse> getPushWechatQrCode(@Body GetPushWechatQrCodeRequest request);

    /**
     * 取消绑定微信消息推送
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<UnbindWechatPushResponse> unbindWechatPush(@Body UnBindWechatPushRequest request);

    /**
     * 设置微信消息推送
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<BaseResponse> setWechatMsgPushSwitch(@Body SetWechatMsgPushSwitchRequest request);

    /**
     * 获取微信消息推送开关状态
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<GetWechatMsgPushSwitchResponse> getWechatMsgPushSwitch(@Body GetWechatMsgPushSwitchRequest request);

    /**
     * 获取按天数统计的消息数量
     *
     * @param getMsgStatusByDayRequest 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMsgStatusByDayResponse> getMsgStatusByDay(@Body GetMsgStatusByDayRequest getMsgStatusByDayRequest);

    /**
     * 设置推送免提时长
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<SetPushDurationResponse> setPushDuration(@Body SetPushDurationRequest request);

    /**
     * 获取推送免提时长
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<GetPushDurationResponse> getPushDuration(@Body GetPushDurationRequest request);

    /**
     * 获取消息推送开关
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<GetMsgPushSwitchResponse> getMsgPushSwitch(@Body GetMsgPushSwitchRequest request);

    /**
     * 设置消息推送开关
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<BaseResponse> setMsgPushSwitch(@Body SetMsgPushSwitchRequest request);

    /**
     * 设置设备防护计划
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<SetSafeGuardPlanResponse> setSafeGuardPlan(@Body SetSafeGuardPlanRequest request);

    /**
     * 获取设备防护计划
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(@Body GetSafeGuardPlanRequest request);

    /**
     * 删除设备防护计划
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<DelSafeGuardPlanResponse> delSafeGuardPlan(@Body DelSafeGuardPlanRequest request);

    /**
     * 设置设备防护计划开关
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/push?client_id=%1s&token=")
    Observable<SetSafeGuardPlanSwitchResponse> setSafeGuardPlanSwitch(@Body SetSafeGuardPlanSwitchRequest request);
}
