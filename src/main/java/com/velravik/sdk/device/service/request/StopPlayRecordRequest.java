/*
 * Carries the channel number for a stop-play-record command; ch_no stays 0 until setCh_no is
 * called, and toString prints it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class StopPlayRecordRequest extends BaseCmdRequest {

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "StopPlayRecordRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
