package com.velravik.sdk.device.bean;

/**
 * One SD card record: start_time in seconds, length in seconds and the raw record type (see
 * platform.constant.cloud.RecordType).
 */
public class RecordInfo {

    /**
     * Start plus length gives the end, e.g. 1000 + 60 = 1060 seconds.
     */
    long start_time;
    int length;
    int record_type;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * record_type has a getter but no setter.
     */
    public int getRecord_type() {
        return record_type;
    }

    @Override
    public String toString() {
        return "RecordInfo{" +
                "start_time=" + start_time +
                ", length=" + length +
                ", record_type=" + record_type +
                '}';
    }
}
