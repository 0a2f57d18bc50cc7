/*
 * Declares two Retrofit POST calls to the same v5 msg path. One marks push messages as read and
 * the other fetches the push message list.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface MsgServiceInterfaceV4 {

    /**
     * Both calls share this path and query, so only their body and response types tell them apart.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetPushMsgReadResponseV4> setPushMsgRead(@Body SetPushMsgReadRequestV4 body);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetPushMsgListResponse> getPushMsgList(@Body GetPushMsgListRequest body);


}
