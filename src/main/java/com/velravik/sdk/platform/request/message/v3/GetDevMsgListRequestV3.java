/*
 * Builds a GetDevMsgList request for one device: the constructor copies the device id, the message
 * type's numeric form, a start and end time and a total count into the body. The message type is
 * an enum here, while GetPushMsgListRequest sends the same request name with a raw int.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

public class GetDevMsgListRequestV3 extends V3BaseRequest {

    public Body body = new Body();

    /**
     * 获取设备消息列表
     *
     * @param request_id 请求的id
     * @param deviceId   设备id
     */
    public GetDevMsgListRequestV3(int request_id, String deviceId, PushMsgType msgType, long start_time, long end_time, int total_num) {
        super("GetDevMsgList", request_id);
        body.device_id = deviceId;
        body.msg_type = msgType.getNum();
        body.start_time = start_time;
        body.end_time = end_time;
        body.total_num = total_num;

    }

    private class Body {
        public String device_id;
        public long start_time;
        public long end_time;
        public int total_num;
        public int msg_type;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
