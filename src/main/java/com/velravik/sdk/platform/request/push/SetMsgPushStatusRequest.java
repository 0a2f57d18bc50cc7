package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetMsgPushStatusRequest extends V5BaseRequest {

    private Body body = new Body();

    private int app_core;

    /**
     * 设置推送的开启状态
     *
     * @param request_id 请求的id
     * @param status     设置的状态
     */
    public SetMsgPushStatusRequest(int request_id, int status) {
        super("SetMsgPushStatus", request_id);
        body.status = status;
        // Reads the api type from the Velravik builder, which must be configured before this runs.
        app_core = Velravik.get().getBuilder().getApiType().getNum();
    }


    /**
     * status is passed through without a range check.
     */
    class Body {
        int status;
    }
}
