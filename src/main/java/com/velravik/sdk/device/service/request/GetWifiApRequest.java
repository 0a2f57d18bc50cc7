package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取热点
 * request cmd:get_wifi_ap
 * nack cmd:nack
 * ack cmd:ack
 * ack cmd Json：{@link com.velravik.sdk.device.service.request.SetWifiApRequest}
 */

public class GetWifiApRequest extends BaseCmdRequest {

    @Override
    public String toString() {
        return "GetWifiApRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * No range check; 0-9 is documented.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
