/*
 * Runs a device command class through reflection and exposes its outcome as an RxJava Observable
 * of the typed response. _call checks its arguments; then, on subscription, it instantiates the
 * command class, invokes its call(deviceInfo, request, response) method, retries on codes 8009 and
 * 8020, and writes the final code into the response. It emits the response on code 0 and otherwise
 * fails with the response itself, first sending a local force-logout broadcast when the code is 2.
 * The call overloads subscribe on a new thread, callImmediate runs on the subscribing thread, and
 * the overloads without a response build one with findResponse.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * T is the response type the caller expects; the emitted object is cast unchecked, so a mismatch
 * surfaces as a ClassCastException in the consumer.
 */
public class RxHelper<T extends BaseCmdResponse> {

    /**
     * The null checks below run when _call is invoked and return an Observable that has already
     * failed, while the request.checkNull test and the command itself run only on subscription.
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo,
                                final BaseCmdRequest request, final BaseCmdResponse response ) {
        //检查对象自身是否为null
        if (CheckUtil.checkNull(deviceInfo)) {
            return Observable.error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        }
        //检查对象自身是否为null
        if (CheckUtil.checkNull(request)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        }
        //检查对象自身是否为null
        if (CheckUtil.checkNull(response)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        }
        // Each subscription repeats the whole command, retries included, and reuses the same
        // response object, overwriting its code.
        Observable.OnSubscribe<T> onSubscribe = new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Lets the request report itself as empty; then no command is sent, and the error
                // names the request's runtime class.
                if (request.checkNull()){
                    subscriber.onError(ExceptionUtil.getNullException(request.getClass(),
                            "RxHelper.call request.checkNull is true"));
                    return;
                }

                //1、发送请求
                Integer code = 0;
                // Logged through LogTool.logCmd, so it appears only while command logging is on.
                LogTool.logCmd(cmdClass.getSimpleName() + " begin request:"
                        + request + "; connect = "
                        + deviceInfo.getConnectWay());

                boolean needRetry = true;

                // retry up to 3 times on codes 8009 / 8020
                int retryTime = 3;
                // Makes at most three attempts in all: if every attempt returns 8009, retryTime
                // goes 3→2→1→0 and the third result is kept. Any other code ends the loop at once,
                // and there is no delay between attempts.
                do {
                    try {
                        // A fresh command instance is created on each attempt through its public
                        // no-arg constructor.
                        Object service = cmdClass.newInstance();
                        // getMethod matches the exact runtime classes of the three arguments, so
                        // the command must declare call with those parameter types; a method
                        // declared with superclass parameters is not found and fails with
                        // NoSuchMethodException.
                        Method method = cmdClass.getMethod("call", deviceInfo.getClass(), request.getClass(),
                                response.getClass());
                        // The command's call must return a non-null Integer, because the code
                        // comparisons below unbox it.
                        code = (Integer) method.invoke(service, deviceInfo, request, response);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    if (code == 8009 || code == 8020) {
                        --retryTime;
                        if (retryTime == 0) {
                            needRetry = false;
                        }
                    } else {
                        needRetry = false;
                    }
                } while (needRetry);

                // The code is set on failure as well, so an onError consumer can read getCode()
                // from the response it receives.
                response.code = code;

                LogTool.logCmd("response : " + response);
                //2、根据code回调
                if (code == 0) {
                    LogTool.logCmd(cmdClass.getSimpleName() + " succ " + response);
                    // The response emitted is the one passed in or built by findResponse, cast to
                    // T.
                    subscriber.onNext((T) response);
                    subscriber.onCompleted();
                } else {
                    //被踢，弹出退出提示强制退出
                    if (code == 2) {
                        // Code 2 sends this broadcast through LocalBroadcastManager with
                        // SdkManager's context before the error is delivered; only receivers
                        // registered in the same app see it.
                        Intent it = new Intent("com.velravik.video.force_logout");
                        LocalBroadcastManager
                                .getInstance(SdkManager.get().getContext()).sendBroadcast(it);
                    }
                    LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + response);
                    // The response itself is the error, so BaseCmdResponse must be a Throwable;
                    // consumers recover the code from it.
                    subscriber.onError(response);
                }
                // Runs after onCompleted or onError and logs the thread that executed the command.
                LogTool.logCmd("current thread id : " + Thread.currentThread().getId());
            }
        };
        // Observable.create defers everything in onSubscribe until subscription.
        return Observable.create(onSubscribe);
    }

    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo,
                                final BaseCmdRequest request, final BaseCmdResponse response ) {

        // Schedulers.newThread starts a new thread for each subscription, so the blocking command
        // and its retries stay off the caller's thread.
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.newThread());
    }

    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo,
                               final BaseCmdRequest request) {
        // findResponse runs when call is invoked, and every subscription to the returned
        // Observable shares this one response instance; request must not be null here, since
        // getClass runs before the null check in _call.
        final BaseCmdResponse response = findResponse(request.getClass());
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.newThread());
    }

    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass,
                                       final CmdDeviceInfo deviceInfo,
                               final BaseCmdRequest request) {
        final BaseCmdResponse response = findResponse(request.getClass());
        // Schedulers.immediate runs the command synchronously on the subscribing thread, blocking
        // it until the command returns.
        return _call(cmdClass, deviceInfo, request, response).subscribeOn(Schedulers.immediate());
    }

    /**
     * Maps XxxRequest to com.velravik.sdk.device.service.response.XxxResponse. For example,
     * ListSensorRequest gives ListSensorResponse. The simple name must contain "Request", or
     * substring throws. A missing or non-instantiable class falls back to a plain BaseCmdResponse.
     */
    public static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> aClass) {
        String name = aClass.getSimpleName();
        int index = name.indexOf("Request");
        String prefix = name.substring(0, index);
        String className = prefix + "Response";
        BaseCmdResponse response = null;
        Class resClass = null;
        try {
            // Only classes in the response package are found; a matching class in any other
            // package yields a plain BaseCmdResponse.
            resClass = Class.forName("com.velravik.sdk.device.service.response." + className);
            if (resClass != null){
                try {
                    // Needs an accessible no-arg constructor; each response class in that package
                    // here has only the implicit public one.
                    response = (BaseCmdResponse) resClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    response = new BaseCmdResponse();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    response = new BaseCmdResponse();
                }
            } else {
                response = new BaseCmdResponse();
            }
        } catch (ClassNotFoundException e) {
            // A request with no matching response class still gets a usable BaseCmdResponse, which
            // carries only the base fields such as the code.
            response = new BaseCmdResponse();
        }
        return response;
    }

}
