/*
 * Request object naming a channel and a preset id, two ints that both start at 0; each has its own
 * getter and setter, and toString prints both.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取指定预置点信息
 * Result: {@link com.velravik.sdk.device.service.request.SetPspImageRequest}
 */

public class GetPspImageRequest extends BaseCmdRequest{

    /**
     * ch_no : 1
     * psp_id : 1
     */

    int ch_no;
    /**
     * Second key besides ch_no; left unset it stays 0, so callers must assign it to name a
     * specific preset.
     */
    int psp_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    /**
     * Both ch_no and psp_id appear, in declaration order.
     */
    @Override
    public String toString() {
        return "GetPspImage{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }
}
