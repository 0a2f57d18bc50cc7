/*
 * Builds a "GetMsgStatusByDay" request over a list of devices, one push message type, a start time
 * and a day count. The constructor copies all of them into the body.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

/**
 * 按天查询指定设备、指定消息类型的消息状态.
 */
public class GetMsgStatusByDayRequest extends BaseRequest {
    Body body = new Body();

    public GetMsgStatusByDayRequest(int request_id, List<String> deviceId, PushMsgType type, long startTime, int count) {
        super("GetMsgStatusByDay", request_id);
        body.device_ids = deviceId;
        body.day_count = count;
        body.start_time = startTime;
        // Stores the numeric code from PushMsgType.getNum(), not the enum itself, so a null type
        // throws NullPointerException here.
        body.msg_type = type.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        List<String> device_ids;
        int msg_type;
        long start_time;
        int day_count;
    }
}
