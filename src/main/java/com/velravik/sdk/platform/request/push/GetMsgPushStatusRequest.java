package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMsgPushStatusRequest extends V5BaseRequest {

    private Body body = new Body();

    private int app_core;

    /**
     * 获取推送的开启状态
     *
     * @param request_id 请求的id
     */
    public GetMsgPushStatusRequest(int request_id) {
        super("GetMsgPushStatus", request_id);
        // Needs the Velravik builder to be configured before this request is built, because app_core
        // is read from it.
        app_core = Velravik.get().getBuilder().getApiType().getNum();

    }


    /**
     * Empty body: only the request name and app_core identify this call.
     */
    class Body {
    }
}
