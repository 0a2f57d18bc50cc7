/*
 * Command request for a channel's cruise settings: a mode number plus two optional values, stay
 * duration and status. Each optional value is paired with a has_ flag that says whether it is
 * present. No value is range-checked, and the class adds no null check of its own, since every
 * field is a primitive.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetCruiseConfRequest extends BaseCmdRequest {

    int ch_no;//通道号
    int mode;//巡航模式，0:预置点巡航，1:线扫巡航，2:全局巡航，3:垂向模式，4:水平模式，5:定速巡航，6:画圈巡航，7:一字巡航
    boolean has_stay_duration;//是否存在STAYDURATION字段
    int stay_duration;//每个预置点的停留时间，整数，单位:秒
    boolean has_status;//是否存在status字段
    int status;//预置点巡航是否正在使用，默认值0，1：正在使用, 0:未使用

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The mode is stored as given; nothing limits it to the listed 0 to 7 values.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isHas_stay_duration() {
        return has_stay_duration;
    }

    public void setHas_stay_duration(boolean has_stay_duration) {
        this.has_stay_duration = has_stay_duration;
    }

    public int getStay_duration() {
        return stay_duration;
    }

    /**
     * Setting the duration does not set has_stay_duration, because the two setters are
     * independent; the same holds for status and has_status.
     */
    public void setStay_duration(int stay_duration) {
        this.stay_duration = stay_duration;
    }

    public boolean isHas_status() {
        return has_status;
    }

    public void setHas_status(boolean has_status) {
        this.has_status = has_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SetCruiseConfRequest{" +
                "ch_no=" + ch_no +
                ", mode=" + mode +
                ", has_stay_duration=" + has_stay_duration +
                ", stay_duration=" + stay_duration +
                ", has_status=" + has_status +
                ", status=" + status +
                '}';
    }
}
