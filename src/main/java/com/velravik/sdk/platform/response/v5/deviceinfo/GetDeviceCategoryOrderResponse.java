/*
 * Response paired with GetDeviceCategoryOrderRequest. Its single Body holds the channel order of a
 * category as one string of up to 100 characters.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;

/**
 * 获取分类的频道排序
 */
public class GetDeviceCategoryOrderResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetDeviceCategoryOrderRequest> getRelateRequestClass() {
        return GetDeviceCategoryOrderRequest.class;
    }

    public class Body {
        public String category_order;       //    String    必填    [0,100]    分类的频道顺序
    }
}
