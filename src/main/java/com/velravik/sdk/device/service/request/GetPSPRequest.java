/*
 * Holds the channel number ch_no, which is package-private, so code outside the package sets it
 * through setCh_no; toString shows it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Asks for the preset points of one channel.
 */
public class GetPSPRequest extends BaseCmdRequest {

    int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetPSPRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
