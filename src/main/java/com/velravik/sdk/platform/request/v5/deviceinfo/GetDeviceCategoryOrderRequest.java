/*
 * Builds a GetDeviceCategoryOrder request. Body has no fields, so only the action name and request
 * id given to V5BaseRequest describe the call.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceCategoryOrderRequest extends V5BaseRequest {

    Body body  = new Body();

    public GetDeviceCategoryOrderRequest(int request_id) {
        super("GetDeviceCategoryOrder", request_id);
    }

    class Body {

    }
}
