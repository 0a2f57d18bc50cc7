/*
 * Builds a GetDevMsgAbstract request for several devices at once; the body keeps the caller's
 * device id list and the numeric form of the message type.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public class GetDevMsgAbstractRequestV3 extends V3BaseRequest {
    public Body body = new Body();

    /**
     * 主动刷消息摘要
     *
     * @param request_id 请求id
     * @param msgType    消息类型，如告警、短信、分享等
     */
    public GetDevMsgAbstractRequestV3(int request_id, List<String> deviceIdList, PushMsgType msgType) {
        super("GetDevMsgAbstract", request_id);
        body.device_ids = deviceIdList;
        // The list is stored by reference, not copied; a null msgType throws NullPointerException
        // at getNum.
        body.msg_type = msgType.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        List<String> device_ids;
        int msg_type;
    }
}
