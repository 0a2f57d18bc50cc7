/*
 * Request object carrying one channel number in ch_no; the int starts at 0 and is changed only
 * through setCh_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取LED灯状态
 * request:get_led_status
 * nack:ack
 * ack:{@link com.velravik.sdk.device.service.request.SetLedStatusRequest}
 */
public class GetLedStatusRequest extends BaseCmdRequest {
    /**
     * Placed above the field it prints; the output contains ch_no and nothing inherited from
     * BaseCmdRequest.
     */
    @Override
    public String toString() {
        return "GetLedStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

    /**
     * ch_no : 0
     */
    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
