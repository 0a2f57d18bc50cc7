/*
 * Describes a warning tone setting for one channel as status and volume ints, with three ways to
 * build it and no checkNull override.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWarningToneStatusRequest extends BaseCmdRequest {
    int ch_no;
    int status;
    int volume;

    /**
     * Leaves all three fields at 0.
     */
    public SetWarningToneStatusRequest() {
    }

    public SetWarningToneStatusRequest(int chanNo, int status, int volume) {
        this.ch_no = chanNo;
        this.status = status;
        this.volume = volume;
    }

    /**
     * Maps true to status 1 and false to 0 and fixes volume at 100, so any other level needs the
     * three-int constructor or setVolume.
     */
    public SetWarningToneStatusRequest(int chanNo, boolean status) {
        this.ch_no = chanNo;
        this.status = status ? 1 : 0;
        this.volume = 100;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "SetWarningToneStatusRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                ", volume=" + volume +
                '}';
    }
}
