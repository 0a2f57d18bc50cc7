/*
 * Command request switching motion tracking on or off for one channel.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetMotionTrackStatusRequest extends BaseCmdRequest {

    int ch_no;//通道号
    int status;//0:关闭，1：开启

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Takes the enum but stores only its int value, so getStatus returns that raw int rather than
     * a MotionTrackStatus; a null argument throws NullPointerException.
     */
    public void setStatus(MotionTrackStatus motionTrackStatus) {
        status = motionTrackStatus.getValue();
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SetMotionTrackStatus{" +
                "ch_no=" + ch_no +
                "status=" + status +
                '}';
    }
}
