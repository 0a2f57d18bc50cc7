/*
 * Adds socket state to DeviceExtendData: per-item power statuses, a chief power status, time
 * tasks, and the jack and USB counts and prefixes used to name items. getItemName numbers jacks
 * first, then USB ports, so jackCount and both prefixes need to be set before names are asked for.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.ArrayList;
import java.util.List;

public class SocketExtendData extends DeviceExtendData {
    List<SmartSocketTimeTask> timeTasks;
    /**
     * Created once; the setter copies into this list instead of swapping the reference.
     */
    List<PowerStatus> itemsPowerStatuses = new ArrayList<>();
    int jackCount;
    int usbCount;
    String jackPrefix;
    String usbPrefix;
    PowerStatus chiefPowerStatus;

    public List<PowerStatus> getItemsPowerStatuses() {
        return itemsPowerStatuses;
    }

    /**
     * Clears, then copies the given entries, so the getter keeps returning the same list object. A
     * null argument throws from addAll after the list is already cleared.
     */
    public void setItemsPowerStatuses(List<PowerStatus> itemsPowerStatuses) {
        this.itemsPowerStatuses.clear();
        this.itemsPowerStatuses.addAll(itemsPowerStatuses);
    }

    public int getJackCount() {
        return jackCount;
    }

    public void setJackCount(int jackCount) {
        this.jackCount = jackCount;
    }

    public int getUsbCount() {
        return usbCount;
    }

    public void setUsbCount(int usbCount) {
        this.usbCount = usbCount;
    }

    public String getJackPrefix() {
        return jackPrefix;
    }

    public void setJackPrefix(String jackPrefix) {
        this.jackPrefix = jackPrefix;
    }

    public String getUsbPrefix() {
        return usbPrefix;
    }

    public void setUsbPrefix(String usbPrefix) {
        this.usbPrefix = usbPrefix;
    }

    public PowerStatus getChiefPowerStatus() {
        return chiefPowerStatus;
    }

    public void setChiefPowerStatus(PowerStatus chiefPowerStatus) {
        this.chiefPowerStatus = chiefPowerStatus;
    }

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    /**
     * Indexes are zero-based with jacks first. With jackCount 3, jackPrefix "J" and usbPrefix "U",
     * which 0 gives "J1", 2 gives "J3" and 3 gives "U1".
     */
    public String getItemName(int which) {
        if (which < jackCount) {
            return jackPrefix + (which + 1);
        } else {
            return usbPrefix + (which - jackCount + 1);
        }
    }

}
