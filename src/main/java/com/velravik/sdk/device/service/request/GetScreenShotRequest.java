/*
 * Request object carrying a channel number in ch_no, set through setCh_no and printed by toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetScreenShotRequest extends BaseCmdRequest{


    /**
     * ch_no : 1-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * The field note gives 1-9, yet the int defaults to 0 and any value is accepted here, so
     * callers must set it.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetScreenShotRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
