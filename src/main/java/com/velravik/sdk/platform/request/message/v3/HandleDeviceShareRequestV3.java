/*
 * Builds a HandleUserDeviceShare request that answers one share message for a device; the chosen
 * HandleShareType is sent as its number in the action field, next to the device and message ids.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

public class HandleDeviceShareRequestV3 extends V3BaseRequest {
    public Body body = new Body();

    /**
     * 处理分享 请求
     *
     * @param request_id 请求id
     */
    public HandleDeviceShareRequestV3(int request_id, String device_id, String msg_id, HandleShareType operator) {
        super("HandleUserDeviceShare", request_id);
        body.device_id = device_id;
        // A null operator throws NullPointerException at getNum.
        body.action = operator.getNum();
        body.msg_id = msg_id;

    }

    public class Body {
        public String device_id;
        public String msg_id;
        public int action;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
