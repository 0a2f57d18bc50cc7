/*
 * Holds a channel number and a psp_id for a command request, both plain ints that default to 0
 * with no range check; checkNull is not overridden here, so the behavior inherited from
 * BaseCmdRequest applies unchanged.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPSPDefRequest extends BaseCmdRequest {
    int ch_no;
    int psp_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    @Override
    public String toString() {
        return "SetPSPDefRequest{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }
}
