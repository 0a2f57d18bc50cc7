/*
 * Response for SetDeviceCategoryOrderRequest; both the body field and its empty Body class are
 * package-private, so code outside this package cannot name them.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;

public class SetDeviceCategoryOrderResponse extends BaseResponse {
    Body body;

    class Body {

    }

    @Override
    public Class<SetDeviceCategoryOrderRequest> getRelateRequestClass() {
        return SetDeviceCategoryOrderRequest.class;
    }
}
