/*
 * Adds lock state to DeviceExtendData: an initial-password flag, a LockState and a SmartLockType.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

public class LockExtendData extends DeviceExtendData {
    /**
     * Tri-state flag: -1 until setInitPwd is called, then 1 for true or 0 for false.
     */
    int isInitPwd = -1;
    LockState lockState;

    public int getIsInitPwd() {
        return isInitPwd;
    }

    /**
     * Takes a boolean but stores 1 or 0, so getIsInitPwd can still tell the unset -1 apart.
     */
    public void setInitPwd(boolean initPwd) {
        isInitPwd = initPwd ? 1 : 0;
    }

    public LockState getLockState() {
        return lockState;
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
    }

    public SmartLockType getSmartLockType() {
        return smartLockType;
    }

    public void setSmartLockType(SmartLockType smartLockType) {
        this.smartLockType = smartLockType;
    }

    SmartLockType smartLockType;

}
