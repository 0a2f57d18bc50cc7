/*
 * Builds a PushSetRead request on the V4 base that marks one push message as read for a device.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetPushMsgReadRequestV4 extends V4BaseRequest {
    public Body body = new Body();

    /**
     *  设置消息已读
     *
     * @param request_id 请求的id
     * @param deviceId   设备id
     */
    public SetPushMsgReadRequestV4(
            int request_id,
            String deviceId,
            String msgId
    ) {
        super("PushSetRead", request_id);
        body.device_id = deviceId;
        // The message id passed in is stored in the push_id field.
        body.push_id = msgId;
    }

    public class Body {
        String device_id;
        String push_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
