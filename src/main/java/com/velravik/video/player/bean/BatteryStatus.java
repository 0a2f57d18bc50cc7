package com.velravik.video.player.bean;

/**
 * A battery camera's charge as shown on its card and in the player.
 */
public class BatteryStatus {

    /**
     * The device this status belongs to.
     */
    private String deviceId;
    /**
     * Charge in percent, -1 when unknown.
     */
    private int quality;
    /**
     * Colour the battery icon is drawn in.
     */
    private int color;
    /**
     * standbyPower and workPower are only ever written; no getter reads them.
     */
    private int standbyPower;
    private int workPower;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }
}
