/*
 * Entry point for the system message API: reading the summary, fetching the message list, marking
 * a message read and deleting messages. Each method gets a MessageInterface service through
 * PlatformApiRetrofit and creates the matching V5 request. It then passes the Observable of raw
 * responses, together with the request, to a PlatformObservableWrapper, whose get() supplies the
 * Observable of result objects. Callers reach the single shared instance through getService.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import java.util.List;

import rx.Observable;

public class SystemMessageService extends ModuleService {
    /**
     * Private, so instances come only from getService.
     */
    private SystemMessageService(){}

    private static SystemMessageService messageService;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static SystemMessageService getService() {
        if (messageService == null) {
            messageService = new SystemMessageService();
        }
        return messageService;
    }

    /**
     * Returns an Observable of the unread count and the latest message; reqId goes into the
     * request unchanged.
     */
    public Observable<GetSysMsgAbstractResultV5> getSysMsgAbstractV5(int reqId) {
        // A new PlatformApiRetrofit is constructed on each call rather than kept in a field.
        MessageInterface msgInterface = new PlatformApiRetrofit<>(MessageInterface.class)
                .getRxCallService();
        GetSysMsgAbstractRequestV5 request = new GetSysMsgAbstractRequestV5(reqId);
        Observable<GetSysMsgAbstractResponseV5> responseObservable
                = msgInterface.getSysMsgAbstractV5(request);
        // The trailing braces make an anonymous subclass, so the response and result type
        // arguments stay readable at runtime from its generic superclass.
        PlatformObservableWrapper<GetSysMsgAbstractResponseV5,GetSysMsgAbstractResultV5> wrapper
                = new PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * endTime and count are copied unchanged into end_time and total_num of the request.
     */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int reqId, long endTime, int count) {
        MessageInterface msgInterface = new PlatformApiRetrofit<>(MessageInterface.class)
                .getRxCallService();
        GetSysMsgListRequestV5 request = new GetSysMsgListRequestV5(reqId, endTime, count);
        Observable<GetSysMsgListResponseV5> responseObservable
                = msgInterface.getSysMsgListV5(request);
        PlatformObservableWrapper<GetSysMsgListResponseV5,GetSysMsgListResultV5> wrapper
                = new PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * Marks one message read by its id; the result carries no further data.
     */
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int reqId, String msgId) {
        MessageInterface msgInterface = new PlatformApiRetrofit<>(MessageInterface.class)
                .getRxCallService();
        SetSysMsgReadRequestV5 request = new SetSysMsgReadRequestV5(reqId, msgId);
        Observable<SetSysMsgReadResponseV5> responseObservable
                = msgInterface.setSysMsgReadV5(request);
        PlatformObservableWrapper<SetSysMsgReadResponseV5,SetSysMsgReadResultV5> wrapper
                = new PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(responseObservable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * deleteAll true sends clear_all 1, and false sends the listed ids instead; the result's
     * count() gives the total the server reports.
     */
    public Observable<DeleteSystemMsgResultV5>
    deleteSysMsgV5(int reqId, boolean deleteAll, List<String> willDeleteSysMsgIds) {
        MessageInterface msgInterface = new PlatformApiRetrofit<>(MessageInterface.class)
                .getRxCallService();
        DeleteSystemMsgRequestV5 request
                = new DeleteSystemMsgRequestV5(reqId, deleteAll, willDeleteSysMsgIds);
        Observable<DeleteSystemMsgResponseV5> cmdObservable
                = msgInterface.deleteSysMsgV5(request);
        PlatformObservableWrapper<DeleteSystemMsgResponseV5,DeleteSystemMsgResultV5> wrapper
                = new PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5>(cmdObservable, request, true) {
        };
        return wrapper.get();
    }
}
