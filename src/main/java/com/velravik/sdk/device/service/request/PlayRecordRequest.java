/*
 * Holds a channel number and a start time; both fields are package-private and written through the
 * setters, and time_stamp is a long, so it is not limited to the int range.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Starts SD record playback of one channel from time_stamp (seconds).
 */
public class PlayRecordRequest extends BaseCmdRequest {

    int ch_no;
    long time_stamp;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    @Override
    public String toString() {
        return "PlayRecordRequest{" +
                "ch_no=" + ch_no +
                ", time_stamp=" + time_stamp +
                '}';
    }
}
