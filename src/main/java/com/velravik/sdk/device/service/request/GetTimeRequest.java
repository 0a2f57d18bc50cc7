/*
 * Request object carrying one channel number in ch_no, which defaults to 0 and is changed only
 * through setCh_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取设备当前时间
 * request : get_time
 * nack : nack
 */
public class GetTimeRequest extends BaseCmdRequest {
    /**
     * 0-9
     */
    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * Stores any int; the 0-9 range in the field note is not checked here.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetTimeRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
