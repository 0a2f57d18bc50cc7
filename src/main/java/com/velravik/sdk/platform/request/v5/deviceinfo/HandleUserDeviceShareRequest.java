/*
 * Builds a HandleUserDeviceShare request for one device and message id. The body stores the action
 * as the integer returned by HandleShareType.getNum().
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

public class HandleUserDeviceShareRequest extends V5BaseRequest {
    Body body = new Body();

    public HandleUserDeviceShareRequest(int request_id, String device_id, HandleShareType type, String msg_id) {
        super("HandleUserDeviceShare", request_id);
        body.device_id = device_id;
        // A null type throws NullPointerException here, before msg_id is set.
        body.action = type.getNum();
        body.msg_id = msg_id;
    }

    class Body {
        String device_id;
        int action;
        String msg_id;
    }
}
