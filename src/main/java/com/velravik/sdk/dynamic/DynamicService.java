/*
 * Builds and runs the merged-message calls. Each single call creates a fresh Retrofit service for
 * DynamicInterface, builds its request object, and hands the resulting Observable together with
 * the request to a PlatformObservableWrapper, whose get() yields the typed result. The
 * multi-device method fans out one summary call per device and zips them into a single list.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.FuncN;

/**
 * @describe 动态Service
 *
 */

public class DynamicService {

    /**
     * 获取合并后的设备消息（缩略）
     */
    public static Observable<GetMergedDevMsgAbstractResult> getMergedDevMsgAbstract(int requestId, String deviceId, int msgType, long endTime, int msgCount) {
        DynamicInterface dynamicInterface = new PlatformApiRetrofit<>(DynamicInterface.class).getRxCallService();
        GetMergedDevMsgAbstractRequest request = new GetMergedDevMsgAbstractRequest(requestId, deviceId, msgType, endTime, msgCount);
        // The trailing {} makes an anonymous subclass of the wrapper with its type arguments
        // fixed; get() returns the Observable of the result type.
        return new PlatformObservableWrapper<GetMergedDevMsgAbstractResponse, GetMergedDevMsgAbstractResult>(dynamicInterface.getMergedDevMsgAbstract(request), request, true) {}.get();

    }

    /**
     * 获取多个设备的合并后设备消息
     */
    public static Observable<List<GetMergedDevMsgAbstractResult>> getMultiMergedDevMsgAbstract(int requestId, List<String> deviceIds, int msgType, long endTime, int msgCount) {
        // Sized to the device count; holds one observable per device in the same order as
        // deviceIds.
        List<Observable<GetMergedDevMsgAbstractResult>> observables = new ArrayList<>(deviceIds.size());
        for (String deviceId :deviceIds){
            // Every per-device request reuses the same requestId and query values; only the device
            // id changes.
            Observable<GetMergedDevMsgAbstractResult> abstractResultObservable = getMergedDevMsgAbstract(requestId,deviceId,msgType,endTime,msgCount);
            observables.add(abstractResultObservable);
        }
        // zip emits only after every per-device observable has emitted, and the args arrive in
        // source order, so entry i of the list belongs to deviceIds entry i; an error from any
        // source reaches the zipped observable.
        return Observable.zip(observables.toArray(new Observable[deviceIds.size()]), new FuncN<List<GetMergedDevMsgAbstractResult>>() {
            @Override
            public List<GetMergedDevMsgAbstractResult> call(Object... args) {
                List<GetMergedDevMsgAbstractResult> results = new ArrayList<>();
                if (args != null && args.length > 0) {
                    for (Object result : args) {
                        // Each argument comes from a getMergedDevMsgAbstract observable, so the
                        // cast matches its emitted type.
                        results.add((GetMergedDevMsgAbstractResult) result);
                    }
                }
                return results;
            }
        });
    }


    /**
     * 获取合并设备消息详情
     */
    public static Observable<GetMergedDevMsgResult> getMergedDevMsg(int requestId,String mergeId) {
        // Same pattern as the summary call, with the merge id from a summary entry as the only
        // query value.
        DynamicInterface dynamicInterface = new PlatformApiRetrofit<>(DynamicInterface.class).getRxCallService();
        GetMergedDevMsgRequest request = new GetMergedDevMsgRequest(requestId,mergeId);
        return new PlatformObservableWrapper<GetMergedDevMsgResponse, GetMergedDevMsgResult>(dynamicInterface.getMergedDevMsg(request), request, true) {}.get();
    }



}
