/*
 * Response to the current region code query, paired with GetCurrentRegionCodeRequest. Its body is
 * a list of entries that combine region and phone codes, a display name, a flag image URL, and the
 * IP address with its location.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;

import java.util.List;

/**
 * 获取当前操作的用户的区号
 */
public class GetCurrentRegionCodeResponse extends BaseResponse {

    /**
     * Typed as a list even though it describes the current user, so callers pick the entry they
     * need.
     */
    public List<Body> body;

    @Override
    public Class<GetCurrentRegionCodeRequest> getRelateRequestClass() {
        return GetCurrentRegionCodeRequest.class;
    }

    public class Body {

        public String region_code;
        public String phone_code;

        public String phone_code_lan;
        public String region_name;
        public String flag_url;
        public String ipaddr;
        public String location;
    }

}
