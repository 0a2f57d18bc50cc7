package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request bean holding only ch_no, 0 until set; unlike its siblings it keeps the default toString.
 */
public class GetDevDirectionRequest extends BaseCmdRequest {

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

}
