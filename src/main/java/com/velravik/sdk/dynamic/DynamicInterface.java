/*
 * Declares two POST calls on the same path, each returning an RxJava Observable of its typed
 * response; they differ only in the request body they send and the response type they bind.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @describe 动态消息接口
 */
@Host("video-cms.vendor.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DynamicInterface {
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgAbstractResponse> getMergedDevMsgAbstract(@Body GetMergedDevMsgAbstractRequest request);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgResponse> getMergedDevMsg(@Body GetMergedDevMsgRequest request);
}
