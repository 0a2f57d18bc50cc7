/*
 * Records one device's battery reading: total and remaining capacity, a status, power draw when
 * working and on standby, and the time the reading was updated. Every field is a plain value with
 * a getter and a setter. Nothing checks that batteryFree stays within batterySize, and nothing
 * converts units.
 */
package com.velravik.sdk.platform.entity.v5;

public class BatteryInfo {
    /**
     * The fields are package-private, so classes in this package can set them without the setters.
     * The numbers start at 0 and batteryStatus starts as null.
     */
    String deviceId;

    int batterySize;    //电池总容量

    int batteryFree;    //电池剩余容量

    BatteryStatus batteryStatus;

    int workPower;          //工作时功耗
    int standbyPower;       //待机功耗

    long updateTime;        //电量信息更新时间

    public enum BatteryStatus {
        BATTERY_NULL(0),                //未接电池
        BATTERY_USING(1),               //电池装用中
        BATTERY_NOT_IN_USE(2),          //电池未启用
        BATTERY_DAMAGED(3),             //电池已损坏
        BATTERY_OTHER(4),               //其它
        ;

        private int type;

        BatteryStatus(int type) {
            this.type = type;
        }

        /**
         * Compares the code against 0, 1, 2 and 3 in turn. Any other code, such as 7 or -1,
         * returns BATTERY_OTHER, and so does 4 itself.
         */
        public static BatteryStatus getBatteryStatus(int type) {
            return type == BATTERY_NULL.type ? BATTERY_NULL : (type == BATTERY_USING.type ? BATTERY_USING :
                    (type == BATTERY_NOT_IN_USE.type ?BATTERY_NOT_IN_USE : (type == BATTERY_DAMAGED.type ? BATTERY_DAMAGED : BATTERY_OTHER)));
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getBatterySize() {
        return batterySize;
    }

    public void setBatterySize(int batterySize) {
        this.batterySize = batterySize;
    }

    public int getBatteryFree() {
        return batteryFree;
    }

    public void setBatteryFree(int batteryFree) {
        this.batteryFree = batteryFree;
    }

    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getWorkPower() {
        return workPower;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }

    public int getStandbyPower() {
        return standbyPower;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
