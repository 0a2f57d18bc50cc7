/*
 * Response paired with GetAppManualUrlRequest, whose body is a list where each element holds one
 * manual URL string.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;

import java.util.List;

/**
 * 获取PDF格式app使用手册访问地址
 */
public class GetAppManualUrlResponse extends BaseResponse {

    /**
     * A list rather than a single object, so callers must handle zero or several URLs.
     */
    public List<Body> body;


    @Override
    public Class<GetAppManualUrlRequest> getRelateRequestClass() {
        return GetAppManualUrlRequest.class;
    }

    public class Body {
        public String url;
    }
}
