/*
 * Exposes the push-notification settings of the platform as RxJava Observables, one method per
 * remote call: overall push status, push platform selection, reports of generated and received
 * pushes, per-device push duration and switches, WeChat push binding and its QR code, safeguard
 * plans, and day-based message status. Every method follows the same three steps: build a
 * Retrofit-backed proxy through PlatformApiRetrofit, pack its arguments into a request that
 * carries the caller's requestId, and pass the proxy call plus that request to a
 * PlatformObservableWrapper whose get() yields the typed result stream. The two status methods use
 * PushManagerInterface and all later ones use PushServiceInterface. Calls share no state beyond
 * the singleton, so they can be made in any order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PushManagerInterface;
import com.velravik.sdk.platform.api.v5.PushServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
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
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;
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
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.push.CheckBindWechatPushResult;
import com.velravik.sdk.platform.result.v5.push.DelSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgStatusByDayResult;
import com.velravik.sdk.platform.result.v5.push.GetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.GetPushWechatQrCodeResult;
import com.velravik.sdk.platform.result.v5.push.GetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.GetWechatMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetWechatMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.UnbindWechatPushResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * One instance, reached through getInstance, serves every caller; it keeps no per-request fields,
 * since each method builds all it needs locally.
 */
public class PushStatusService extends ModuleService {

  /**
   * Volatile, so a thread that reads a non-null reference outside the lock sees a fully
   * constructed instance.
   */
  private static volatile PushStatusService mInstance;

  /**
   * Private, so instances come only from getInstance.
   */
  private PushStatusService() {
  }

  /**
   * Creates the instance lazily on the first call and returns that same object on later calls; the
   * lock is taken only while the field is still null.
   */
  public static PushStatusService getInstance() {
    if (mInstance == null) {
      synchronized (PushStatusService.class) {
        mInstance = new PushStatusService();
      }
    }
    return mInstance;
  }


  /**
   * 查询推送状态信息
   */
  public Observable<GetMsgPushStatusResult> getMsgPushStatus(int requestId) {
    // A new proxy is built on every call and nothing in this class caches it, so its creation cost
    // is paid per request.
    PushManagerInterface pmInterface = new PlatformApiRetrofit<>(PushManagerInterface.class)
        .getRxCallService();
    final GetMsgPushStatusRequest req = new GetMsgPushStatusRequest(requestId);
    // The empty braces make an anonymous subclass, so the two type arguments stay readable at
    // runtime through getGenericSuperclass; the remote call is created here and handed to the
    // wrapper together with the request.
    return new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>
        (pmInterface.getMsgPushStatus(req), req, true) {
    }.get();
  }


  /**
   * 设置push 状态
   */
  public Observable<SetMsgPushStatusResult> setMsgPushStatus(int requestId,
      PushStatus status) {
    PushManagerInterface pmInterface = new PlatformApiRetrofit<>(PushManagerInterface.class)
        .getRxCallService();
    // status must not be null, because its getStatus() value, not the enum itself, is what the
    // request carries.
    final SetMsgPushStatusRequest req = new SetMsgPushStatusRequest(requestId,
        status.getStatus());
    return new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>
        (pmInterface.setMsgPushStatus(req), req, true) {
    }.get();
  }


  /**
   * The app will call this interface to select the platform to which audience device pushes
   * the message.
   */
  public Observable<SelectPushPlatformResult> selectPushPlatform(int requestId,
      String phone_type, String location, List<Integer> supported_platform) {
    // From here on every method goes through PushServiceInterface instead of PushManagerInterface.
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class)
        .getRxCallService();
    // phone_type, location and supported_platform are forwarded as given; this method does not
    // check for null or empty values.
    final SelectPushPlatformRequest req = new SelectPushPlatformRequest(requestId, phone_type,
        location, supported_platform);
    return new PlatformObservableWrapper<SelectPushPlatformResponse, SelectPushPlatformResult>
        (pushServiceInterface.selectPushPlatform(req), req, true) {
    }.get();
  }

  /**
   * 上报生成的推送信息
   */
  public Observable<ReportPushMetaDataResult> reportPushMetaData(int requestId,
      List<Map<String, String>> pushMetaDataList) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    final ReportPushMetaDataRequest req = new ReportPushMetaDataRequest(requestId,
        pushMetaDataList);
    // The wrapper is typed with the generic BaseResponse rather than a call-specific response, as
    // are reportPushReceived, setMsgPushSwitch and setWechatMsgPushSwitch below.
    return new PlatformObservableWrapper<BaseResponse, ReportPushMetaDataResult>(pushServiceInterface
        .reportPushMetaData(req), req, true) {}.get();
  }

  /**
   * 上报已收到的推送消息
   */
  public Observable<ReportPushReceivedResult> reportPushReceived(int requestId,
      ReportPushReceivedRequest.PushMsgTAG tag) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // The tag is placed in the request without any check; a null tag is not rejected here.
    final ReportPushReceivedRequest req = new ReportPushReceivedRequest
        (requestId, tag);
    return new PlatformObservableWrapper<BaseResponse, ReportPushReceivedResult>(pushServiceInterface
        .reportPushReceived(req), req, true) {}.get();
  }

  /**
   * 获取信息推送时长
   */
  public Observable<GetPushDurationResult> getPushDuration(int requestId,
      List<String> devIds) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // Takes a list of device ids, so several devices are queried in one request, while
    // setPushDuration below takes a single String.
    final GetPushDurationRequest request = new GetPushDurationRequest(requestId, devIds);
    return new PlatformObservableWrapper<GetPushDurationResponse, GetPushDurationResult>
        (pushServiceInterface.getPushDuration(request), request, true) {}.get();
  }

  /**
   * 设置消息推送时长
   */
  public Observable<SetPushDurationResult> setPushDuration(int requestId,
      String devIds, int duration) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // devIds is one String here, and duration is forwarded as an int with no range check in this
    // method.
    final SetPushDurationRequest request = new SetPushDurationRequest(requestId, devIds,
        duration);
    return new PlatformObservableWrapper<SetPushDurationResponse, SetPushDurationResult>
        (pushServiceInterface.setPushDuration(request), request, true) {}.get();
  }

  /**
   * 获取信息推送开关状态
   */
  public Observable<GetMsgPushSwitchResult> getMsgPushSwitch(int requestId,
      String devId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // One device id per request; the result type holds whatever the server reports for that
    // device.
    final GetMsgPushSwitchRequest request = new GetMsgPushSwitchRequest(requestId, devId);
    return new PlatformObservableWrapper<GetMsgPushSwitchResponse, GetMsgPushSwitchResult>
        (pushServiceInterface.getMsgPushSwitch(request), request, true) {}.get();
  }


  /**
   * 设置信息推送开关
   */
  public Observable<SetMsgPushSwitchResult> setMsgPushSwitch(int requestId,
      String devId, boolean isPushMsg) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // isPushMsg is the new switch value for devId; this call uses BaseResponse as its response
    // type.
    final SetMsgPushSwitchRequest request = new SetMsgPushSwitchRequest(requestId,
        devId, isPushMsg);
    return new PlatformObservableWrapper<BaseResponse, SetMsgPushSwitchResult>
        (pushServiceInterface.setMsgPushSwitch(request), request, true) {}.get();
  }

  /**
   * 获取微信信息推送开关状态
   */
  public Observable<GetWechatMsgPushSwitchResult> getWechatMsgPushSwitch(int requestId,
      String devId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // Same shape as getMsgPushSwitch but with its own WeChat request, response and result types.
    final GetWechatMsgPushSwitchRequest request = new GetWechatMsgPushSwitchRequest(requestId,
        devId);
    return new PlatformObservableWrapper<GetWechatMsgPushSwitchResponse,
        GetWechatMsgPushSwitchResult>(pushServiceInterface.getWechatMsgPushSwitch(request),
        request, true) {
    }.get();
  }

  /**
   * 设置微信信息推送开关
   */
  public Observable<SetWechatMsgPushSwitchResult> setWechatMsgPushSwitch(int requestId,
      String devId, boolean isPushMsg) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    final SetWechatMsgPushSwitchRequest request = new SetWechatMsgPushSwitchRequest(requestId,
        devId, isPushMsg);
    // Like setMsgPushSwitch, the response is read as a plain BaseResponse.
    return new PlatformObservableWrapper<BaseResponse,SetWechatMsgPushSwitchResult>
        (pushServiceInterface.setWechatMsgPushSwitch(request), request, true) {}.get();
  }

  /**
   * 检查是否绑定微信推送
   */
  public Observable<CheckBindWechatPushResult> checkBindWechatPush(int requestId,
      String devId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // Only the device id is sent; the binding state comes back in CheckBindWechatPushResult.
    final CheckBindWechatPushRequest request = new CheckBindWechatPushRequest(requestId,
        devId);
    return new PlatformObservableWrapper<CheckBindWechatPushResponse, CheckBindWechatPushResult>
        (pushServiceInterface.checkBindWechatPush(request), request, true) {}.get();
  }

  /**
   * 解绑微信推送
   */
  public Observable<UnbindWechatPushResult> unBindWechatPush(int requestId,
      String devId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // The request class is spelled UnBind while the response and result types are spelled Unbind;
    // all three belong to this one call.
    final UnBindWechatPushRequest request = new UnBindWechatPushRequest(requestId,
        devId);
    return new PlatformObservableWrapper<UnbindWechatPushResponse,UnbindWechatPushResult>
        (pushServiceInterface.unbindWechatPush(request), request, true) {}.get();
  }

  /**
   * 获取微信推送二维码
   */
  public Observable<GetPushWechatQrCodeResult> getPushWechatQrCode(int requestId,
      String devId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // Asks for the QR code of devId; the method only forwards the id and returns the wrapped
    // result.
    final GetPushWechatQrCodeRequest request = new GetPushWechatQrCodeRequest(requestId,
        devId);
    return new PlatformObservableWrapper<GetPushWechatQrCodeResponse, GetPushWechatQrCodeResult>
        (pushServiceInterface.getPushWechatQrCode(request), request, true) {}.get();
  }

  /**
   * 删除安防计划
   */
  public Observable<DelSafeGuardPlanResult> delSafeGuardPlan(int requestId,
      String devId, int planId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
     // planId selects which plan of devId is deleted.
     final DelSafeGuardPlanRequest request = new DelSafeGuardPlanRequest(requestId,
        devId, planId);
    return new PlatformObservableWrapper<DelSafeGuardPlanResponse, DelSafeGuardPlanResult>
        (pushServiceInterface.delSafeGuardPlan(request), request, true) {}.get();
  }

  /**
   * 安防计划开关
   */
  public Observable<SetSafeGuardPlanSwitchResult> setSafeGuardPlanSwitch(int requestId,
      String devId, int planId, boolean planStatus) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // Sends only the plan id and planStatus, so the plan's switch changes without the plan's days
    // or times being part of the request.
    final SetSafeGuardPlanSwitchRequest request = new SetSafeGuardPlanSwitchRequest(requestId,
        devId, planId, planStatus);
    return new PlatformObservableWrapper<SetSafeGuardPlanSwitchResponse,SetSafeGuardPlanSwitchResult>
        (pushServiceInterface.setSafeGuardPlanSwitch(request), request, true) {}.get();
  }


  /**
   * 获取安防计划
   */
  public Observable<GetSafeGuardPlanResult> getSafeGuardPlan(int requestId,
      String devId) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // Fetches the plans of devId; the reply is mapped to GetSafeGuardPlanResult by the wrapper.
    final GetSafeGuardPlanRequest request = new GetSafeGuardPlanRequest(requestId,
        devId);
    return new PlatformObservableWrapper<GetSafeGuardPlanResponse,GetSafeGuardPlanResult>
        (pushServiceInterface.getSafeGuardPlan(request), request, true) {}.get();
  }


  /**
   * 设置安防计划
   */
  public Observable<SetSafeGuardPlanResult> setSafeGuardPlan(int requestId,
      String devId, SafeGuardPlan plan) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // The entity SafeGuardPlan is copied field by field into the request's own nested
    // SafeGuardPlan before the request is built; plan must not be null.
    SetSafeGuardPlanRequest.SafeGuardPlan safePlan = new SetSafeGuardPlanRequest
        .SafeGuardPlan();
    // planNo becomes plan_id, openStatus item_switch, and days weekday_count.
    safePlan.plan_id=plan.getPlanNo();
    safePlan.item_switch=(plan.getOpenStatus());
    safePlan.weekday_count=(plan.getDays());
    safePlan.start_time=(plan.getStartTime());
    // end_time is derived from the start time and keep time by SetSafeGuardPlanRequest.getEndTime,
    // so keep time itself is not copied into the plan.
    safePlan.end_time=(SetSafeGuardPlanRequest.getEndTime(plan.getStartTime(),plan.getKeepTime()));
    // Seven slots, one per weekday, all starting at 0; getPlanExistOfDays() must hold at most
    // seven entries, since a longer array would index past the end of weeks.
    int[] weeks=new int[7];
    for (int i=0;i<plan.getPlanExistOfDays().length;i++){
      // Each boolean becomes 1 or 0: for example {true,false,true} gives weeks {1,0,1,0,0,0,0},
      // with slots past the source array left at 0.
      weeks[i]=plan.getPlanExistOfDays()[i]?1:0;
    }
    safePlan.weekday=(weeks);
    // The request is built only after every field of safePlan, including weekday, has been set.
    final SetSafeGuardPlanRequest request = new SetSafeGuardPlanRequest(requestId,
        devId, safePlan
        );
    return new PlatformObservableWrapper<SetSafeGuardPlanResponse, SetSafeGuardPlanResult>
        (pushServiceInterface.setSafeGuardPlan(request), request, true) {}.get();
  }


  /**
   * 查询某一天的消息状态信息
   */
  public Observable<GetMsgStatusByDayResult> getMsgStatusByDay(int requestId,
      List<String> devId, PushMsgType type, long startTime, int count) {
    PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>
        (PushServiceInterface.class).getRxCallService();
    // startTime (a long) and count (an int) are forwarded unchanged, together with the device id
    // list and the PushMsgType.
    final GetMsgStatusByDayRequest request = new GetMsgStatusByDayRequest(requestId,
        devId, type, startTime, count);
    return new PlatformObservableWrapper<GetMsgStatusByDayResponse, GetMsgStatusByDayResult>
        (pushServiceInterface.getMsgStatusByDay(request), request, true) {}.get();
  }


}
