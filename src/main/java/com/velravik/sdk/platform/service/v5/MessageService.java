/*
 * Exposes the platform's message calls as RxJava Observables. These cover system message lists,
 * abstracts, read marks and deletion; device message abstracts, lists, deletion, read times and
 * status; push on/off state; and doorbell state reports. Every public method takes the same path:
 * it gets a MessageInterface proxy from a new PlatformApiRetrofit and packs its arguments into a
 * request object. It then calls the matching interface method for an Observable of the raw
 * response, passes that Observable and the request to an anonymous PlatformObservableWrapper, and
 * returns the wrapper's get(). The only shared state is the singleton, and the methods need no
 * call order among themselves.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.v5.message.DelDevMsgResult;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.ReportDoorBellStateResult;
import com.velravik.sdk.platform.result.v5.message.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.v5.message.SetDevMsgStatusResult;
import com.velravik.sdk.platform.result.v5.message.SetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import java.util.List;

import rx.Observable;

public class MessageService extends ModuleService {
    /**
     * Single instance, created on the first getService call and returned by every later one.
     */
    private static MessageService messageService;

    /**
     * Callers must use this method because the constructor is private; the first call creates the
     * instance and later calls return that same object.
     */
    public static MessageService getService() {
        if (messageService == null) {
            messageService = new MessageService();
        }

        return messageService;
    }

    /**
     * Private so that all callers go through getService and share one instance.
     */
    private MessageService() {
    }
    //*************************************v5接口*******************************//

    /*
     * 获取系统消息列表
     *
     * @param endTime 截止时间
     */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int requestId, long endTime, int totalNum) {
        // A new PlatformApiRetrofit is made on each call, and this method keeps no proxy between
        // calls; its proxy is cast to MessageInterface to reach the v5 message methods.
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        // requestId, endTime and totalNum go into the request as given, and this method checks
        // none of them.
        GetSysMsgListRequestV5 req = new GetSysMsgListRequestV5(requestId, endTime, totalNum);
        Observable<GetSysMsgListResponseV5> observable = service.getSysMsgListV5(req);
        // The empty braces make an anonymous subclass, so its generic superclass keeps the
        // response and result type arguments readable at runtime; the request is passed alongside
        // the observable.
        PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5> wrapper = new
                PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(observable, req, true) {

        };
        // The returned Observable is not subscribed here; the caller's subscription decides when
        // the result is consumed.
        return wrapper.get();
    }

    /*
    * 获取系统消息摘要
    */

    public Observable<GetSysMsgAbstractResultV5> getSysMsgAbstractV5(int requestId) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        GetSysMsgAbstractRequestV5 req = new GetSysMsgAbstractRequestV5(requestId);
        Observable<GetSysMsgAbstractResponseV5> observable = service.getSysMsgAbstractV5(req);
        PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5> wrapper = new
                PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5>(observable, req,
                true) {

        };
        return wrapper.get();
    }

    /*
    * 设置系统消息为已读状态
    */

    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int requestId, String msgId) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        // msgId is passed as given; a null or empty id is not rejected before the interface call.
        SetSysMsgReadRequestV5 req = new SetSysMsgReadRequestV5(requestId, msgId);
        Observable<SetSysMsgReadResponseV5> observable = service.setSysMsgReadV5(req);
        PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5> wrapper = new PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(observable, req, true) {

        };
        return wrapper.get();
    }

    /*
   * 删除系统消息
   */

    public Observable<DeleteSystemMsgResultV5> deleteSysMsgV5(int requestId, boolean delete_all,
                                                              List<String> willDeleteSysMsgIds) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        // delete_all and the id list are both forwarded unchanged; this method does not reconcile
        // them, so passing true with a non-empty list sends both.
        DeleteSystemMsgRequestV5 req = new DeleteSystemMsgRequestV5(requestId, delete_all, willDeleteSysMsgIds);
        Observable<DeleteSystemMsgResponseV5> observable = service.deleteSysMsgV5(req);
        PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5> wrapper = new PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5>(observable, req, true) {

        };
        return wrapper.get();
    }

    /*
     * 按设备获取消息列表摘要
     *
     * @param request_id 请求uid
     * @param device_ids 设备id列表
     * @param msg_type   消息类型
     */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int request_id, List<String> device_ids, PushMsgType msg_type) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        // The device id list and PushMsgType go straight into the request, with no null or empty
        // check and no copy made here.
        GetDevMsgAbstractRequest req = new GetDevMsgAbstractRequest(request_id, device_ids, msg_type);
        // Here the interface call is made inline as the wrapper's first argument, and Java still
        // evaluates it before the wrapper is built, so the order of steps matches the system
        // message methods.
        PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult> wrapper = new
                PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult>(service.getDevMsgAbstract
                (req), req, true) {
        };
        return wrapper.get();
    }

    /*
   * 获取设备消息列表
   *
   * @param requestId   请求uid
   * @param deviceId    设备id
   * @param msgType     消息类型
   * @param startTime   开始时间
   * @param endTime     截止时间
   * @param recordCount 返回记录数
   */
    public Observable<GetDevMsgListResult> getDevMsgList(int requestId, String deviceId, PushMsgType msgType,
                                                         long startTime, long endTime, int recordCount) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        // No check here that startTime precedes endTime or that recordCount is positive; all six
        // values reach the request as given.
        GetDevMsgListRequest req = new GetDevMsgListRequest(requestId, deviceId, msgType, startTime, endTime,
                recordCount);
        PlatformObservableWrapper<GetDevMsgListResponse, GetDevMsgListResult> wrapper = new
                PlatformObservableWrapper<GetDevMsgListResponse, GetDevMsgListResult>(service.getDevMsgList(req), req,
                true) {
        };
        return wrapper.get();
    }

    /**
     * Sends the given message ids in one request; a null or empty list is not caught by this
     * method.
     */
    public Observable<DelDevMsgResult> delDevMsg(int request_id, List<String> msg_ids) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        DelDevMsgRequest req = new DelDevMsgRequest(request_id, msg_ids);
        PlatformObservableWrapper<DelDevMsgResponse, DelDevMsgResult> wrapper = new
                PlatformObservableWrapper<DelDevMsgResponse, DelDevMsgResult>(service.delDevMsg(req), req, true) {
        };
        return wrapper.get();
    }

    /**
     * All SetTimeRead entries in bodies travel in a single request rather than one call per entry.
     */
    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int request_id,
                                                                 List<SetDevMsgReadTimeRequest.SetTimeRead> bodies) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        SetDevMsgReadTimeRequest req = new SetDevMsgReadTimeRequest(request_id, bodies);
        PlatformObservableWrapper<SetDevMsgReadTimeResponse, SetDevMsgReadTimeResult> wrapper = new
                PlatformObservableWrapper<SetDevMsgReadTimeResponse, SetDevMsgReadTimeResult>(service
                .setDevMsgReadTime(req), req, true) {
        };
        return wrapper.get();
    }

    /**
     * Only the requestId is sent for the push status query; the reply is wrapped the same way as
     * in the other methods.
     */
    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int requestId) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        GetMsgPushStatusRequest req = new GetMsgPushStatusRequest(requestId);
        PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult> wrapper = new
                PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(service.getMsgPushStatus
                (req), req, true) {
        };
        return wrapper.get();
    }

    /**
     * status is reduced to its getStatus() value before the request exists, so a null status
     * throws NullPointerException here, before any interface call is made.
     */
    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int requestId, PushStatus status) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        SetMsgPushStatusRequest req = new SetMsgPushStatusRequest(requestId, status.getStatus());
        PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult> wrapper = new
                PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>(service.setMsgPushStatus
                (req), req, true) {
        };

        return wrapper.get();
    }

    /**
     * The first parameter is the request id despite being named request; the device, push and user
     * ids and the DoorbellAction all go into one request.
     */
    public Observable<ReportDoorBellStateResult> reportDoorBellState(int request, String device_id, String push_id,
                                                                     String
            user_id, DoorbellAction action) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        ReportDoorBellStateRequest req = new ReportDoorBellStateRequest(request, device_id, push_id, user_id, action);
        // The raw response type is the plain BaseResponse rather than a call-specific response
        // class as in the other methods.
        PlatformObservableWrapper<BaseResponse, ReportDoorBellStateResult> wrapper = new PlatformObservableWrapper
                <BaseResponse, ReportDoorBellStateResult>(service.reportDoorBellState(req), req, true) {
        };
        return wrapper.get();
    }

    /**
     * The MsgStatus enum is handed to the request as is, unlike setMsgPushStatus, which unwraps
     * its enum first.
     */
    public Observable<SetDevMsgStatusResult> setDevMsgStatus(int requestId, String msgId, MsgStatus status) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        SetDevMsgStatusRequest request = new SetDevMsgStatusRequest(requestId, msgId, status);
        PlatformObservableWrapper<SetDevMsgStatusResponse, SetDevMsgStatusResult> wrapper = new
                PlatformObservableWrapper<SetDevMsgStatusResponse, SetDevMsgStatusResult>(service.setDevMsgStatus
                        (request)
                , request, true) {
        };
        return wrapper.get();
    }

    /**
     * Only one msgId is taken per call, so reading several message statuses takes one call per id.
     */
    public Observable<GetDevMsgStatusResult> getDevMsgStatus(int requestId, String msgId) {
        MessageInterface service = (MessageInterface) new PlatformApiRetrofit(MessageInterface.class).getRxCallService();
        GetDevMsgStatusRequest request = new GetDevMsgStatusRequest(requestId, msgId);
        PlatformObservableWrapper<GetDevMsgStatusResponse, GetDevMsgStatusResult> wrapper = new
                PlatformObservableWrapper<GetDevMsgStatusResponse, GetDevMsgStatusResult>(service.getDevMsgStatus
                (request), request, true) {
        };
        return wrapper.get();
    }
}
