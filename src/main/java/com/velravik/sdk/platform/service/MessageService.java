/*
 * Exposes the platform's message calls as RxJava Observables through one shared instance: device
 * notification lists, push message lists, read marks, per-device message summaries and share
 * handling. Every method follows the same path. It builds a fresh Retrofit service proxy for the
 * interface version it needs (V3, V4 or v5) and packs its arguments into a request object. It then
 * takes the response Observable from the proxy and hands both to an anonymous
 * PlatformObservableWrapper subclass, whose get() returns the Observable of the result type. The
 * class declares no instance fields, so the methods are independent and may be called in any
 * order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV3;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV4;
import com.velravik.sdk.platform.api.v5.MsgServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;
import com.velravik.sdk.platform.result.message.v3.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.message.v3.GetDevMsgListResultV3;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.result.message.v4.SetPushMsgReadResultV4;

import java.util.List;

import rx.Observable;

public class MessageService extends ModuleService {

    /**
     * Holds the lazily created single instance. Being volatile, it is safely published to other
     * threads, which the double-checked locking in getService relies on.
     */
    private static volatile MessageService messageService = null;

    /**
     * Private, so getService is the only way to obtain an instance.
     */
    private MessageService() {
    }

    public static MessageService getService() {
        // The first, unlocked check lets every call after creation return at once without taking
        // the class lock.
        if (messageService == null) {
            synchronized (MessageService.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each creating an instance.
                if (messageService == null) {
                    messageService = new MessageService();
                }
            }
        }
        return messageService;
    }

    /**
     * 用以获取用户的设备通知消息
     *
     * @param requestId 消息协议请求 Id
     * @param deviceId 设备 Id
     * @param msgType 消息类型
     * @param startTime 起始日期
     * @param endTime 结束日期
     * @param size 返回数目
     */
    public Observable<GetDevMsgListResultV3> getDevMsgListV3(int requestId, String deviceId,
                                                             PushMsgType msgType, long startTime,
                                                             long endTime, int size) {
        // A new PlatformApiRetrofit is constructed on every call; nothing in this class caches the
        // service proxy.
        MsgServiceInterfaceV3 service = new PlatformApiRetrofit<>(MsgServiceInterfaceV3.class)
                .getRxCallService();
        GetDevMsgListRequestV3 req = new GetDevMsgListRequestV3(requestId, deviceId,
                msgType, startTime, endTime, size);
        Observable<GetDevMsgListResponseV3> observable = service.getDevMsgList(req);

        // The empty braces create an anonymous subclass, so the response and result type arguments
        // stay recorded on its generic superclass instead of being erased. Every method below
        // repeats this pattern with true as the third argument.
        PlatformObservableWrapper<GetDevMsgListResponseV3, GetDevMsgListResultV3> wrapper = new PlatformObservableWrapper<GetDevMsgListResponseV3, GetDevMsgListResultV3>(observable, req, true) {
        };

        return wrapper.get();
    }

    /**
     * 用以获取用户的设备通知消息
     *
     * @param requestId 消息协议请求 Id
     * @param deviceId 设备 Id
     * @param msg_type 消息类型
     * @param startTime 起始日期
     * @param endTime 结束日期
     * @param totalNum 返回数目
     */
    public Observable<GetPushMsgListResult> getPushMsgListV4(int requestId, String deviceId,
                                                                   int msg_type, long startTime,
                                                                   long endTime, int totalNum) {
        MsgServiceInterfaceV4 service = new PlatformApiRetrofit<>(MsgServiceInterfaceV4.class)
                .getRxCallService();
        // Unlike getDevMsgListV3, the message type here is a raw int sent through the V4
        // interface, so callers pass the numeric type instead of a PushMsgType.
        GetPushMsgListRequest req = new GetPushMsgListRequest(requestId, deviceId,
                msg_type, startTime, endTime, totalNum);
        Observable<GetPushMsgListResponse> observable = service.getPushMsgList(req);

        PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult> wrapper = new PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult>(observable, req, true) {
        };

        return wrapper.get();
    }

    /**
     * Marks one push message, identified by pushId, of one device as read through the V4
     * interface.
     */
    public Observable<SetPushMsgReadResultV4> setPushMsgReadV4(int requestId, String deviceId,
                                                          String pushId) {
        MsgServiceInterfaceV4 service = new PlatformApiRetrofit<>(MsgServiceInterfaceV4.class)
                .getRxCallService();
        SetPushMsgReadRequestV4 req = new SetPushMsgReadRequestV4(requestId, deviceId, pushId);
        Observable<SetPushMsgReadResponseV4> observable = service.setPushMsgRead(req);

        PlatformObservableWrapper<SetPushMsgReadResponseV4, SetPushMsgReadResultV4> wrapper = new PlatformObservableWrapper<SetPushMsgReadResponseV4, SetPushMsgReadResultV4>(observable, req, true) {
        };

        return wrapper.get();
    }

    /**
     * 标记某个设备的所有消息已读
     */
    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int request_id, String deviceId,
                                                                 long readTime) {
        // Uses the v5 MsgServiceInterface even though the request class comes from the v3 message
        // package.
        MsgServiceInterface service = new PlatformApiRetrofit<>(MsgServiceInterface.class)
                .getRxCallService();
        SetDevMsgReadTimeRequest request = new SetDevMsgReadTimeRequest(request_id, deviceId, readTime);
        // The response type is the generic BaseResponse, so SetDevMsgReadTimeResult is named only
        // as the wrapper's second type argument.
        Observable<BaseResponse> observable = service.setDevMsgReadTime(request);
        return new PlatformObservableWrapper<BaseResponse, SetDevMsgReadTimeResult>(observable, request, true) {
        }.get();
    }

    /**
     * Asks for message summaries of several devices in one V3 request, filtered by the given
     * PushMsgType.
     */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int request_id, List<String> deviceIdList, PushMsgType
            pushMsgType) {
        MsgServiceInterfaceV3 service = new PlatformApiRetrofit<>(MsgServiceInterfaceV3.class)
                .getRxCallService();
        GetDevMsgAbstractRequestV3 request = new GetDevMsgAbstractRequestV3(request_id, deviceIdList, pushMsgType);

        Observable<GetDevMsgAbstractResponse> observable = service.getDevMsgAbstract(request);

        return new PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult>(observable, request, true) {
        }.get();
    }

    public Observable<HandleDeviceShareResult> handleDeviceShare(int request_id, String device_id,
                                                                 String msg_id, HandleShareType type) {
        MsgServiceInterfaceV3 service = new PlatformApiRetrofit<>(MsgServiceInterfaceV3.class)
                .getRxCallService();
        HandleDeviceShareRequestV3 request = new HandleDeviceShareRequestV3(request_id, device_id, msg_id, type);
        // As in setDevMsgReadTime, the response is a plain BaseResponse and
        // HandleDeviceShareResult appears only as the wrapper's result type; type selects which
        // share action is sent.
        Observable<BaseResponse> observable = service.handleDeviceShare(request);
        return new PlatformObservableWrapper<BaseResponse, HandleDeviceShareResult>(observable, request, true) {
        }.get();
    }

}
