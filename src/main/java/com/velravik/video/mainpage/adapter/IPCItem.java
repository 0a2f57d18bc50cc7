/*
 * Holds per-card state for one device: the Device, its player state, the IpcListAdapter holder
 * showing it, cloud status, a new-message flag, firmware update state, battery status and a
 * force-update flag. The accessors store and return values without any checks. isInSafeGuardPlan
 * is the exception: it computes its answer from the device id on each call.
 */
package com.velravik.video.mainpage.adapter;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.player.bean.BatteryStatus;
import com.velravik.video.settings.safeguard.SafeGuardHelper;

public class IPCItem {
    /**
     * Must be set before isInSafeGuardPlan is called, since that method reads its id.
     */
    Device device;

    MediaState PlayerState;

    /**
     * A holder type from IpcListAdapter, not the garage-door holder.
     */
    IpcListAdapter.IPCViewHolder viewHolder;

    //云服务的详细状态. 默认是未开通.
    CloudDetailState cloudState = CloudDetailState.NOT_OPEN;

    /**
     * 报警记录消息是否还有新消息
     */
    boolean hasNewMsg;

    /**
     * 是否处于安防计划时间点之内
     */
    boolean isInSafeGuardPlan = false;

    /**
     * Plain int starting at 0; nothing here limits its range.
     */
    int firmwareUpdateState = 0;

    BatteryStatus batteryStatus;

    boolean forceUpdate;

    /**
     * Does not read the field of the same name; instead it asks SafeGuardHelper on every call, so
     * the answer follows the current plan. Calling it with no device set throws a
     * NullPointerException.
     */
    public boolean isInSafeGuardPlan() {
        return SafeGuardHelper.checkIsInPlanTime(device.getDeviceId());
    }

    public void setDevice(Device mDevice) {
        device = mDevice;
    }

    public Device getDevice() {
        return device;
    }

    public void setPlayerState(MediaState state) {
        PlayerState = state;
    }

    public MediaState getPlayerState() {
        return PlayerState;
    }

    public void setViewHolder(IpcListAdapter.IPCViewHolder holder) {
        viewHolder = holder;
    }

    public IpcListAdapter.IPCViewHolder getViewHolder() {
        return viewHolder;
    }


    public void setCloudState(CloudDetailState state) {
        cloudState = state;
    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public boolean hasNewMsg() {
        return hasNewMsg;
    }

    public void setFirmwareUpdateState(int firmwareUpdateState) {
        this.firmwareUpdateState = firmwareUpdateState;
    }

    public int getFirmwareUpdateState() {
        return firmwareUpdateState;
    }

    public void setBatteryStatus(BatteryStatus status) {
        this.batteryStatus = status;
    }

    public BatteryStatus getBatteryStatus() {
        return this.batteryStatus;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
