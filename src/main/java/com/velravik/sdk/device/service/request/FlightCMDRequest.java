package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request bean holding a channel number and a raw int cmd code, both 0 until set; toString prints
 * both for inspection.
 */
public class FlightCMDRequest extends BaseCmdRequest {
    int ch_no;
    int cmd;

    public int getCmd() {
        return cmd;
    }
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCh_no() {
        return ch_no;
    }
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "FlightCMDRequest{" +
                "ch_no=" + ch_no +
                ", cmd=" + cmd +
                '}';
    }
}
