/*
 * Names only the channel for a start-audio command; with no checkNull override the inherited check
 * applies, and ch_no defaults to 0 if never set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class StartAudioRequest extends BaseCmdRequest {
    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "StartAudioRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
