/*
 * Declares two Retrofit POST calls to the v5 msg path that set and read the message push status,
 * each returning an RxJava Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @description：推送相关接口（包括推送设置、msg相关接口）
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface PushManagerInterface {

    /**
     * client_id is a literal %1s placeholder and token is left empty. No method parameter supplies
     * either value.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest body);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest body);
}
