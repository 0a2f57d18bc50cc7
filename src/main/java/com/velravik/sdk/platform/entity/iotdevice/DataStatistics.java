package com.velravik.sdk.platform.entity.iotdevice;

/**
 * One point of a sensor statistics series; time in seconds.
 */
public class DataStatistics {
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date.
     */
    private long time;
    private float value;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
