/*
 * Response to the IP-based location lookup, paired with GetPosInfoRequest. Its body lists entries
 * of IP address, location and address strings.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;

import java.util.List;

/**
 * 根据Ip查询用户位置
 */
public class GetPosInfoResponse extends BaseResponse {

    /**
     * Callers match each entry to its query by ipaddr.
     */
    public List<Body> body;

    @Override
    public Class<GetPosInfoRequest> getRelateRequestClass() {
        return GetPosInfoRequest.class;
    }

    public class Body {
        public String ipaddr;
        public String location;
        public String address;
    }
}
