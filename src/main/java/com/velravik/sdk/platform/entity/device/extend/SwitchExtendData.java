/*
 * Adds switch state to DeviceExtendData: SmartSocketTimeTask entries, per-item power statuses and
 * a chief power status. Both lists are created with the object, and their setters copy into them
 * rather than replacing them, so getters hand back the same list objects after each set.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.ArrayList;
import java.util.List;

public class SwitchExtendData extends DeviceExtendData {
    List<SmartSocketTimeTask> timeTasks = new ArrayList<>();
    List<PowerStatus> itemsPowerStatuses = new ArrayList<>();
    PowerStatus chiefPowerStatus;

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        // Clearing first makes the call a full replacement. A null argument throws after the list
        // is already cleared.
        this.timeTasks.clear();
        this.timeTasks.addAll(timeTasks);
    }

    public PowerStatus getChiefPowerStatus() {
        return chiefPowerStatus;
    }

    public void setChiefPowerStatus(PowerStatus chiefPowerStatus) {
        this.chiefPowerStatus = chiefPowerStatus;
    }

    public List<PowerStatus> getItemsPowerStatuses() {
        return itemsPowerStatuses;
    }

    public void setItemsPowerStatuses(List<PowerStatus> itemsPowerStatuses) {
        this.itemsPowerStatuses.clear();
        this.itemsPowerStatuses.addAll(itemsPowerStatuses);
    }

    /**
     * Names ignore counts and prefixes: item 0 is "s0" and item 2 is "s2".
     */
    public String getItemName(int whichItem) {
        return "s" + whichItem;
    }

}
