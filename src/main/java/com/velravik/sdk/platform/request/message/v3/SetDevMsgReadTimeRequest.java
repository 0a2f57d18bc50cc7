/*
 * Builds a SetDevMsgReadTime request on the V5 base, sending a device id and a read timestamp for
 * it.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDevMsgReadTimeRequest extends V5BaseRequest {
    public Body body = new Body();

    /**
     * 设置某一种消息的读取时间
     *
     * @param request_id   请求id
     * @param read_time    读取的时间（timestamp）
     * @param deviceId     设备id
     */
    public SetDevMsgReadTimeRequest(int request_id, String deviceId, long read_time) {
        super("SetDevMsgReadTime", request_id);
        body.device_id = deviceId;
        // Message type is fixed at 0; the constructor takes no type argument, so every request
        // built here carries that value.
        body.msg_type = 0;
        body.read_time = read_time;

    }

    class Body {
        String device_id;
        long read_time;
        int msg_type;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

}
