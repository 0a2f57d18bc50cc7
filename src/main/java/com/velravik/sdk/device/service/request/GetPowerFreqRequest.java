/*
 * Request object carrying one channel number in ch_no, read and written only through its getter
 * and setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取电器频率,同时获取频率功能是否支持
 */
public class GetPowerFreqRequest extends BaseCmdRequest {

    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * Takes any int; nothing here holds the value to the 0-9 range given on the field.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetPowerFreqRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

}
