/*
 * Extracts the single category_order string from the response body. It stays null when the body is
 * null, and the response itself must be non-null because createBy reads its body directly.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;

/**
 * 获取全部设备类型顺序结果
 * @hide
 */
public class GetDeviceCategoryOrderResult extends PlatformApiResult<GetDeviceCategoryOrderResponse> {

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    String category_order;


    public GetDeviceCategoryOrderResult(GetDeviceCategoryOrderResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceCategoryOrderResponse response) {
        GetDeviceCategoryOrderResponse.Body bodies = response.body;
        if (bodies != null) {
            this.category_order = bodies.category_order;
        }

    }

    public String getCategory_order() {
        return category_order;
    }
}
