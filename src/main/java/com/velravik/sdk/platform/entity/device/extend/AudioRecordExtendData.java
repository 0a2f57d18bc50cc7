package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

/**
 * How talk-back audio is recorded for the device: codec and sample rate.
 */
public class AudioRecordExtendData extends DeviceExtendData {
    private DataCode dataCode;
    /**
     * The rate defaults to 8000 Hz until it is set, while dataCode has no default and starts as
     * null.
     */
    private int sampleRate = 8000;

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
