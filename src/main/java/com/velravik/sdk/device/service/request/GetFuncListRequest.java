/*
 * Request object whose only payload is a channel number in ch_no, which stays 0 unless setCh_no is
 * called.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取功能列表
 */
public class GetFuncListRequest extends BaseCmdRequest {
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

    /**
     * Prints only ch_no, the one field this class adds.
     */
    @Override
    public String toString() {
        return "GetFuncListRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
