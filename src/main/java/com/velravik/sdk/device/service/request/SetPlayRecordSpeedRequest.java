/*
 * Carries a channel number and a playback rate code for a command request, with checkNull left as
 * inherited.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPlayRecordSpeedRequest extends BaseCmdRequest {
    /**
     * The four rate codes run from 1 to 4; setRec_rate stores any int without comparing it to
     * them, so it is up to the caller to pass one of these constants.
     */
    public static final int DANAVIDEO_REC_RATE_HALF = 1;
    public static final int DANAVIDEO_REC_RATE_NORMAL = 2;
    public static final int DANAVIDEO_REC_RATE_DOUBLE = 3;
    public static final int DANAVIDEO_REC_RATE_FOUR = 4;
    int ch_no;
    int rec_rate;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getRec_rate() {
        return rec_rate;
    }

    public void setRec_rate(int rec_rate) {
        this.rec_rate = rec_rate;
    }

    @Override
    public String toString() {
        return "SetPlayRecordSpeedRequest{" +
                "ch_no=" + ch_no +
                ", rec_rate=" + rec_rate +
                '}';
    }
}
