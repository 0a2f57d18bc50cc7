/*
 * Holds how the device's audio is played back. The defaults are an 8000 Hz sample rate, one
 * channel and 16-bit samples. Channel count and sample bits have getters only, so they keep their
 * defaults. The codec can only be set.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

/**
 * How the device's audio is played: codec, sample rate, channels and sample bits.
 */
public class AudioTrackExtendData extends DeviceExtendData {
    private DataCode dataCode;
    private int sampleRate = 8000;
    private int channelNum = 1;
    /**
     * At the defaults the stream is 8000 × 1 × 16 / 8 = 16000 bytes per second.
     */
    private int sampleBit = 16;

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getSampleBit() {
        return sampleBit;
    }
}
