/*
 * Sends a PowerFrequency setting for one channel as a command request; checkNull returns true only
 * while the PowerFrequency is unset, so a request built with just a channel number reports missing
 * data.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPowerFreqRequest extends BaseCmdRequest {
    int ch_no;
    PowerFrequency freq;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }

    @Override
    public String toString() {
        return "SetPowerFreqRequest{" +
                "ch_no=" + ch_no +
                ", freq=" + freq +
                '}';
    }

    @Override
    public boolean checkNull() {
        return freq == null;
    }
}
