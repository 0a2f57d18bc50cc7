/*
 * Request object whose only payload is a channel number in ch_no, set through setCh_no and printed
 * by toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SdFormatRequest extends BaseCmdRequest {
    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * Any int is kept as given; the 0-9 range noted on the field is not checked.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "SdFormatRequest{" +
                "ch_no=" + ch_no +
                '}';
    }


}
