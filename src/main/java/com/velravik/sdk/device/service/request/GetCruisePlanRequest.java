package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request bean carrying only a channel number, ch_no, which stays 0 unless setCh_no is called;
 * toString prints it under GetCruisePlanRequest.
 */
public class GetCruisePlanRequest extends BaseCmdRequest{
    int ch_no;


    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetCruisePlanRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
