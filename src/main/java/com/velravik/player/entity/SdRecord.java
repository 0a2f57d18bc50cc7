package com.velravik.player.entity;

/**
 * A recording on the device's SD card, played from its start time (seconds) on one channel.
 */
public class SdRecord {
    private String id;
    private int channelNum;
    private long startTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Seconds, not milliseconds. The value is stored without any check.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
