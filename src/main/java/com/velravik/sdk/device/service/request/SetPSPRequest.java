/*
 * Wraps a Psp_PspInfo for one channel as a command request, with the Psp_PspInfo as the only part
 * that checkNull requires.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPSPRequest extends BaseCmdRequest {

    int ch_no;
    Psp_PspInfo psp;

    @Override
    public boolean checkNull() {
        return psp == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public Psp_PspInfo getPsp() {
        return psp;
    }

    public void setPsp(Psp_PspInfo psp) {
        this.psp = psp;
    }

    @Override
    public String toString() {
        return "SetPSPRequest{" +
                "ch_no=" + ch_no +
                ", psp=" + psp +
                '}';
    }
}
