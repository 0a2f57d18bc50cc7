/*
 * Response with product configuration, whose paired request GetProductConfigRequest is imported
 * from request.device. Each body entry links a device id to a string of base product parameters of
 * up to 1024 characters.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;

import java.util.List;

/**
 * 设备接口: 查询产品的配置信息
 */
public class GetProductConfigResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetProductConfigRequest> getRelateRequestClass() {
        return GetProductConfigRequest.class;
    }

    public class Body {
        public String     device_id;                // String    必填    [32]    设备ID
        public String     product_config;           // String    必填    [0,1024]    产品基本参数配置
    }
}
