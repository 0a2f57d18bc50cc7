/*
 * Request object whose only payload is a channel number in ch_no, with getter, setter and a
 * toString that prints it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取运动追踪状态
 */
public class GetMotionTrackStatusRequest extends BaseCmdRequest{
    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * Any int is stored as is; the 0-9 range noted on the field is not enforced.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "SetMotionTrackStatus{" +
                "ch_no=" + ch_no +
                '}';
    }
}
