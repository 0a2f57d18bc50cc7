package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description :消息服务接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "cms.platform.example")
public interface MsgServiceInterface {
    /**
     * 设置设备消息阅读时间
     *
     * @param request 请求实体
     * @return call
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);
}
