/*
 * Holds a cruise mode plus an optional stay duration and status, each paired with a has_ flag that
 * defaults to false. The setters change flag and value separately. toString prints all five
 * fields, including values whose flag is false.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetCruiseConfResponse extends BaseCmdResponse {

    int mode;
    /**
     * stay_duration stays 0 when has_stay_duration is false, so consumers read the flag first to
     * tell an absent value from zero.
     */
    boolean has_stay_duration;
    int stay_duration;
    boolean has_status;
    int status;

    public int getMode() {
        return mode;
    }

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
        return "GetCruiseConfResponse{" +
                "mode=" + mode +
                ", has_stay_duration=" + has_stay_duration +
                ", stay_duration=" + stay_duration +
                ", has_status=" + has_status +
                ", status=" + status +
                '}';
    }
}
