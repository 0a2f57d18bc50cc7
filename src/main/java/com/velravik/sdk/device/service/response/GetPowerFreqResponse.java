/*
 * Wraps one PowerFrequency value with a getter and setter, and freq stays null until set, so
 * toString then prints freq=null.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPowerFreqResponse extends BaseCmdResponse {
    PowerFrequency freq;

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }

    @Override
    public String toString() {
        return "GetPowerFreqResponse{" +
                "freq=" + freq +
                '}';
    }
}
