/*
 * Request object whose only payload is a channel number in ch_no, with getter, setter and a
 * toString that prints it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取设备视频质量
 */

public class GetVideoQualityRequest extends BaseCmdRequest {


    /**
     * ch_no : 4
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * Accepts any int unchanged; without a call the channel stays 0.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetVideoQualityRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
