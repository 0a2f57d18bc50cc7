/*
 * Builds a ListDeviceSharer request. Body is empty, so the call carries only its action name and
 * request id.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ListDeviceSharerRequest extends V5BaseRequest{

    Body body = new Body();

    public ListDeviceSharerRequest(int request_id) {
        super("ListDeviceSharer", request_id);
    }

    class Body {

    }
}
