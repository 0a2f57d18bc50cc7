/*
 * Builds a SetDeviceCategoryOrder request. The whole category order travels as the single string
 * passed to the constructor.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceCategoryOrderRequest extends V5BaseRequest {


    Body body = new Body();

    public SetDeviceCategoryOrderRequest(int request_id, String category_order) {
        super("SetDeviceCategoryOrder", request_id);
        body.category_order = category_order;
    }

    class Body {
        String category_order;
    }
}
