/*
 * Request bean for the CallPSP command holding a channel number and a psp_id, both int and both 0
 * until their setters run.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class CallPSPRequest extends BaseCmdRequest {
    int ch_no;
    int psp_id;

    /**
     * Always reports false, whatever ch_no and psp_id hold, including their defaults of 0.
     */
    @Override
    public boolean checkNull() {
        return false;
    }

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
        // The label here is CallPSP, not the class name, so logs show CallPSP{ch_no=...,
        // psp_id=...}.
        return "CallPSP{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }
}
