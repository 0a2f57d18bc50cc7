/*
 * Extends DeviceAddedOnlineInfoV3 with an ExistedState, stored as given and null until set,
 * alongside the inherited AddedState.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;

public class DeviceAddedOnlineInfoV4 extends DeviceAddedOnlineInfoV3 {
    private ExistedState existedState;

    public ExistedState getExistedState() {
        return existedState;
    }

    public void setExistedState(ExistedState existedState) {
        this.existedState = existedState;
    }

}
