/*
 * Wraps a Retrofit call so that it yields a typed result object or a typed error. A concrete
 * subclass fixes T, the response body type, and K, the result type, and the constructor reads both
 * back by reflection. Before sending, a request that has a body can be checked: T names a related
 * request class, the body is decoded into that class with Gson, and its verifyParameters decides
 * whether the call goes ahead. After sending, a failed HTTP status, a non-OK code in the body, or
 * a failure to build K becomes an error; execute throws these, and enqueue hands them to the
 * callback.
 */
package com.velravik.sdk.platform.call;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.throwable.HttpError;
import com.velravik.sdk.throwable.ParameterError;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.throwable.SDKInnerError;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlatformApiCall<T extends BaseResponse, K extends PlatformApiResult<T>> {

    /**
     * Optional hook that receives every body of a successful HTTP response before its code is
     * checked, so it also sees bodies carrying error codes.
     */
    private PlatformApiFunc0<T> mFunc;
    private Call mCall;
    private Class<T> tClass;
    private Class<K> kClass;
    /**
     * Read only by checkLoginCanExecute.
     */
    private boolean ignoreLogin=false;

    protected PlatformApiCall(Call<T> call) {
        this.mCall = call;
        getActualClasses();
    }

    public void getActualClasses() {

        //获取类的泛型类信息
        Type actualTypeArguments = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type actualTypeArguments1 = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];

        tClass = (Class<T>) actualTypeArguments;
        kClass = (Class<K>) actualTypeArguments1;

    }


    /**
     * Returns this so it can be chained before execute or enqueue.
     */
    public PlatformApiCall<T, K> doOnResponseBack(PlatformApiFunc0<T> func) {
        this.mFunc = func;
        return this;
    }

    public PlatformApiCall<T,K> ignoreCheckLogin(){
        this.ignoreLogin=true;
        return this;
    }


    /**
     * 检查是否登录
     *
     * @return true, 如果用户已经登录或忽略登录检查
     */
    public boolean checkLoginCanExecute() {
        boolean canExecute=true;

        if (!ignoreLogin){

            UserCache cache=UserCache.getCache();
            User author=cache.getUser();
            // getUser never returns null, so this reads the login flag of whatever user is cached.
            canExecute=author.isLogin();
        }

        return canExecute;
    }


    public K execute() throws SDKInnerError, PlatformApiError, HttpError,ParameterError {
        if (!checkLoginCanExecute()){
            //未登陆
        }

        //检验请求参数
        if ( mCall != null && mCall.request()!=null && mCall.request().body() != null ) {
        T tempT;

            try {
                 // T needs an accessible no-argument constructor; the instance is used only to ask
                 // for its related request class.
                 tempT=tClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new SDKInnerError(e.getMessage());
            }

            Gson gson=new Gson();

            Class relateClass=tempT.getRelateRequestClass();
            if (relateClass!=null){
                //有关联类

                Buffer buffer=new Buffer();
                try {
                    // The body is copied into an in-memory buffer and read back as UTF-8 text, so
                    // it must be JSON that Gson can map onto the related request class.
                    mCall.request().body().writeTo(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new SDKInnerError(e.getMessage());
                }

                String jsonS=buffer.readString(Charset.forName("UTF-8"));

                BaseRequest req= gson.fromJson(jsonS,tempT.getRelateRequestClass());

                if (!req.verifyParameters()){
                    // A failed verification throws before anything is sent.
                    throw new ParameterError();
                }
            }
        }


        Response<T> response;

        try {
            // Blocks the calling thread until the response arrives; an IOException from the
            // network becomes SDKInnerError.
            response = mCall.execute();
        } catch (IOException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        }

        if (!response.isSuccessful()) {
            throw new HttpError(response.code(), response.message());
        }

        T t = response.body();
        if (this.mFunc != null) {
            mFunc.doWithResponse(t);
        }
        // A successful HTTP status can still carry a platform error code, which is raised as
        // PlatformApiError with that code.
        if (t.getCode() != ResultCode.RESULT_OK) {
            throw new PlatformApiError(t.getCode());
        }

        K k = null;

        try {
            // K must have a public constructor that takes exactly T; any reflection failure,
            // including an exception thrown inside that constructor, is turned into SDKInnerError.
            Constructor<K> constructor = kClass.getConstructor(tClass);
            constructor.setAccessible(true);
            k = constructor.newInstance(t);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new SDKInnerError(e.getMessage());
        }

        return k;
    }

    /**
     * Runs the same checks as execute but reports each failure to callback, which may be null,
     * instead of throwing, and returns without sending the request.
     */
    public void enqueue(final PlatformApiCallback<K> callback){

        // Like execute, a call with no request body skips the parameter check and is sent.
        if (mCall != null && mCall.request()!=null && mCall.request().body() != null ) {
            T tempT;

            try {
                tempT=tClass.newInstance();

                Gson gson=new Gson();

                Class relateClass=tempT.getRelateRequestClass();
                if (relateClass!=null){
                    //有关联类

                    Buffer buffer=new Buffer();
                    mCall.request().body().writeTo(buffer);

                    String jsonS=buffer.readString(Charset.forName("UTF-8"));

                    BaseRequest req= gson.fromJson(jsonS,tempT.getRelateRequestClass());

                    if (!req.verifyParameters() && callback != null){
                        callback.onFailure(new ParameterError());
                        return;
                    }
                }

            } catch (InstantiationException e) {
                // Unlike execute, reflection and buffer errors here reach the callback as the raw
                // exception, not wrapped in SDKInnerError.
                e.printStackTrace();
                if (callback!=null){
                    callback.onFailure(e);
                }
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if (callback!=null){
                    callback.onFailure(e);
                }
                return;
            }catch (IOException e){
                e.printStackTrace();
                if (callback!=null){
                    callback.onFailure(e);
                }
                return;
            }
        }else if (mCall == null || mCall.request() == null) {
            if (callback!=null){
                callback.onFailure(new SDKInnerError("Request is error"));
            }
            return;
        }

        mCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                // Same order as execute: HTTP status first, then the hook, then the body code,
                // then building K.
                if (response.isSuccessful()) {

                    T t = response.body();
                    if (PlatformApiCall.this.mFunc != null) {
                        mFunc.doWithResponse(t);
                    }
                    if (t.getCode() == ResultCode.RESULT_OK) {
                        //成功
                        try {
                            Constructor<K> constructor = kClass.getConstructor(tClass);
                            constructor.setAccessible(true);
                            K k = constructor.newInstance(t);

                            if (callback != null) {
                                callback.onSuccess(k);
                            }
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e.getMessage()));
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e.getMessage()));
                            }
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e.getMessage()));
                            }
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new SDKInnerError(e.getMessage()));
                            }
                        }
                    } else {
                        //失败，回调错误码
                        if (callback != null) {
                            callback.onFailure(new PlatformApiError(t.getCode()));
                        }
                    }
                } else {

                    //HTTP错误
                    if (callback != null) {
                        callback.onFailure(new HttpError(response.code(), response.message()));
                    }
                }

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (callback != null) {
                    // Transport failures reported by Retrofit are passed to the callback
                    // unwrapped.
                    callback.onFailure(t);
                }
            }
        });

    }
}
