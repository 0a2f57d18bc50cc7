/*
 * Builds the body for the merged-message summary request: the superclass receives the operation
 * name and request id, and the nested Body holds the query fields under snake_case names.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * @describe 获取合并设备消息
 */
public class GetMergedDevMsgAbstractRequest extends V5BaseRequest{
    private Body body;

    public GetMergedDevMsgAbstractRequest(int request_id, String deviceId, int msgType, long endTime, int msgCount) {
        super("GetMergedDevMsgAbstract",request_id);
        body = new Body();
        body.device_id = deviceId;
        body.msg_type = msgType;
        body.end_time = endTime;
        // The requested message count is sent under the total_num key.
        body.total_num = msgCount;
    }

    static class Body{
        String device_id;
        int msg_type;
        long end_time;
        int total_num;
    }
}
