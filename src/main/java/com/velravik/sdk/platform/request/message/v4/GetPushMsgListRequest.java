/*
 * Builds a GetDevMsgList request on the V5 base for one device, copying the device id, a
 * caller-supplied numeric message type, start and end times and a total count into the body
 * unchanged.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetPushMsgListRequest extends V5BaseRequest {
    
    public Body body = new Body();

    /**
     * 获取设备消息列表
     *
     * @param request_id 请求的id
     * @param deviceId   设备id
     */
    public GetPushMsgListRequest(
            int request_id,
            String deviceId,
            int msgType,
            long start_time,
            long end_time,
            int total_num
    ) {
        super("GetDevMsgList", request_id);
        body.device_id = deviceId;
        // The int goes in as given, whereas GetDevMsgListRequestV3 derives this value from a
        // PushMsgType enum.
        body.msg_type = msgType;
        body.start_time = start_time;
        body.end_time = end_time;
        body.total_num = total_num;

    }

    public class Body {
        String device_id;
        long start_time;
        long end_time;
        int total_num;
        int msg_type;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
