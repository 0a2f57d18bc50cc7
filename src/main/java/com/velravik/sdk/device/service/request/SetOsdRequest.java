/*
 * Pairs a channel number with an OsdInfo payload for a command request; checkNull requires only
 * that the OsdInfo is present, while the channel number, a primitive, defaults to 0 and is never
 * checked.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.OsdInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetOsdRequest extends BaseCmdRequest {

    int ch_no;
    OsdInfo osd;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public OsdInfo getOsd() {
        return osd;
    }

    public void setOsd(OsdInfo osd) {
        this.osd = osd;
    }

    @Override
    public String toString() {
        return "SetOsdRequest{" +
                "ch_no=" + ch_no +
                ", osd=" + osd +
                '}';
    }

    @Override
    public boolean checkNull() {
        return osd == null;
    }
}
