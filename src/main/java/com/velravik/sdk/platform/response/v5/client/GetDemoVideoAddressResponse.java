/*
 * Response paired with GetDemoVideoAddressRequest, whose one Body field holds the demo video
 * address.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetDemoVideoAddressRequest;

/**
 * 获取demo视频地址
 */
public class GetDemoVideoAddressResponse extends BaseResponse {

    /**
     * A single object here, not a list, unlike several sibling responses.
     */
    public Body body;

    @Override
    public Class<GetDemoVideoAddressRequest> getRelateRequestClass() {
        return GetDemoVideoAddressRequest.class;
    }

    public class Body {
        public String video_address;// demo视频地址
    }
}
