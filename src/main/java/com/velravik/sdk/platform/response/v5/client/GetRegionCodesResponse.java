/*
 * Response listing the supported countries or regions with their phone codes, paired with
 * GetRegionCodesRequest. Each Body element carries the codes, the name, the flag URL and a default
 * marker.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;

import java.util.List;

/**
 * 查询支持的国家和区号列表
 */
public class GetRegionCodesResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetRegionCodesRequest> getRelateRequestClass() {
        return GetRegionCodesRequest.class;
    }

    public class Body {
        public String region_code;           // 国家/地区码
        public String phone_code;    //国家/地区电话区号
        public String region_name;           // 国家中文名
        public String flag_url;              // 国旗图标地址
        /**
         * An int rather than a boolean, so callers compare it against the numeric value the server
         * sends.
         */
        public int     is_default;           // 是否是默认显示的国家
    }
}
