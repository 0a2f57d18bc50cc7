/*
 * Holds a reply with a total, a count and an array of Psp_PspInfo entries, each with a plain
 * getter and setter. No setter checks one value against another, so total, psp_count and
 * psp.length can all differ. toString prints all three, the array via Arrays.toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetPSPResponse extends BaseCmdResponse {
    int total;
    int psp_count;
    Psp_PspInfo[] psp;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPsp_count() {
        return psp_count;
    }

    public void setPsp_count(int psp_count) {
        this.psp_count = psp_count;
    }

    public Psp_PspInfo[] getPsp() {
        return psp;
    }

    public void setPsp(Psp_PspInfo[] psp) {
        this.psp = psp;
    }

    @Override
    public String toString() {
        return "GetPSPResponse{" +
                "total=" + total +
                ", psp_count=" + psp_count +
                ", psp=" + Arrays.toString(psp) +
                '}';
    }
}
