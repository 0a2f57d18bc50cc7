/*
 * Holds a battery status code plus optional size and free values, each guarded by a has_ flag that
 * defaults to false. The setters write flag and value separately, and the class adds no toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBatteryStatusResponse extends BaseCmdResponse {
    int status;
    /**
     * When has_battery_size or has_battery_free is false, the matching int stays 0 unless set, so
     * the flag is what tells an absent value from a real zero.
     */
    boolean has_battery_size;
    int battery_size;
    boolean has_battery_free;
    int battery_free;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public boolean isHas_battery_size() {
        return has_battery_size;
    }

    public void setHas_battery_size(boolean has_battery_size) {
        this.has_battery_size = has_battery_size;
    }

    public int getBattery_size() {
        return battery_size;
    }

    public void setBattery_size(int battery_size) {
        this.battery_size = battery_size;
    }

    public boolean isHas_battery_free() {
        return has_battery_free;
    }

    public void setHas_battery_free(boolean has_battery_free) {
        this.has_battery_free = has_battery_free;
    }

    public int getBattery_free() {
        return battery_free;
    }

    public void setBattery_free(int battery_free) {
        this.battery_free = battery_free;
    }
}
