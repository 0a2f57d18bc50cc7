/*
 * Request object carrying a channel, a PTZ code and two int parameters. checkNull reports true
 * only while code is null. Three constructors cover empty creation, channel plus code, and all
 * four values; the setters can change any field afterwards.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 设备发送的云台请求
 */
public class PtzCtrlRequest extends BaseCmdRequest {

    /**
     * ch_no : 0-9
     * code : PTZ
     * para1 : int32
     * para2 : int32
     */
    int ch_no;
    /**
     * The only field checked by checkNull; the ints below are never reported missing.
     */
    PTZ code;
    int para1;
    int para2;

    /**
     * Leaves code null, so checkNull returns true until setCode or a fuller constructor supplies
     * it.
     */
    public PtzCtrlRequest() {
    }

    /**
     * True means no code has been set yet; ch_no, para1 and para2 default to 0 and are not
     * checked.
     */
    @Override public boolean checkNull() {
        return code == null;
    }

    /**
     * para1 and para2 are left at 0.
     */
    public PtzCtrlRequest(int ch_no, PTZ code) {
        this.ch_no = ch_no;
        this.code = code;
    }

    /**
     * Sets all four fields in parameter order, with no checks on the int values.
     */
    public PtzCtrlRequest(int ch_no, PTZ code, int para1, int para2) {
        this.ch_no = ch_no;
        this.code = code;
        this.para1 = para1;
        this.para2 = para2;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PTZ getCode() {
        return code;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }

    public int getPara1() {
        return para1;
    }

    public void setPara1(int para1) {
        this.para1 = para1;
    }

    public int getPara2() {
        return para2;
    }

    public void setPara2(int para2) {
        this.para2 = para2;
    }

    @Override public String toString() {
        return "PtzCtrlRequest{" +
                "ch_no=" + ch_no +
                ", code=" + code +
                ", para1=" + para1 +
                ", para2=" + para2 +
                '}';
    }

}
