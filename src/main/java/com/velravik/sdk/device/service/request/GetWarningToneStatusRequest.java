/*
 * Request object for one channel number in ch_no, which can be given to the constructor or
 * assigned later with setCh_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetWarningToneStatusRequest extends BaseCmdRequest {
    /**
     * ch_no : 1
     */

    int ch_no;

    /**
     * Leaves ch_no at 0; use setCh_no afterwards to pick another channel.
     */
    public GetWarningToneStatusRequest() {
    }

    /**
     * Stores chanNo directly in ch_no, equal to calling the empty constructor followed by
     * setCh_no(chanNo).
     */
    public GetWarningToneStatusRequest(int chanNo) {
        this.ch_no = chanNo;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetWarningToneStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
