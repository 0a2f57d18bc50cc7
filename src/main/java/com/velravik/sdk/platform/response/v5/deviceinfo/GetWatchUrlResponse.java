/*
 * Response paired with GetWatchUrlRequest. Each body entry gives a pull URL and a watch_type that
 * tells whether the URL is a platform address or a live address.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetWatchUrlRequest;

import java.util.List;

/**
 * 获取设备的观看地址，生成访问设备的token
 */
public class GetWatchUrlResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetWatchUrlRequest> getRelateRequestClass() {
        return GetWatchUrlRequest.class;
    }

    public class Body{
        public int watch_type;              //    Int32    必填            访问类型0平台地址,1直播地址
        public String pull_url;             //    String    必填    [0,64]    pull url地址
    }
}
