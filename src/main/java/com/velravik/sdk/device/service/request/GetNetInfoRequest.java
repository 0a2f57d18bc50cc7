package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取网络信息
 * request cmd:get_net
 * nack cmd:nack
 * ack cmd:ack
 * ack Json: {@link com.velravik.sdk.device.service.request.SetNetInfoRequest}
 */

public class GetNetInfoRequest extends BaseCmdRequest{

    /**
     * ch_no : 0-9
     */

    int ch_no;

    /**
     * The ack body follows SetNetInfoRequest, so the reply and the setter request share one JSON
     * shape.
     */
    public int getCh_no() {
        return ch_no;
    }

    /**
     * No range check; channels outside 0-9 reach the device unchanged.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetNetInfoRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
