package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 *  获取WIFI:
 *  request cmd:get_wifi
 *  nack cmd:nack
 *  ack cmd:ack
 *  ack cmd Json: {@link com.velravik.sdk.device.service.request.SetWifiRequest}
 */

public class GetWifiRequest extends BaseCmdRequest {

    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * The reply body follows SetWifiRequest.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetWifiRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
