/*
 * Sends garage door commands for one cached device: setId loads the device from DeviceCache, and
 * controlGarageDoor passes the action to the SDK's garage door function for that device, so setId
 * has to run first.
 */
package com.velravik.video.player.model.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.player.model.ControlManager;

public class ActionControlManager extends ControlManager {

    public ActionControlManager() {
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
    }

    @Override
    public void controlGarageDoor(int action) {
        super.controlGarageDoor(action);

        GarageDoorFunc doorFunc = Velravik.get().getIotDeviceService().getGarageDoorFunc(device);
        // The requested action is forwarded here: the SDK call receives the value the caller
        // passed in.
        doorFunc.controlGarageDoor(action, new GarageDoorFunc.GarageDoorHandler() {
            @Override
            public void onSuccess(BaseGarageDoorResult baseGarageDoorResult) {
                // The base result is cast to ControlGarageDoorResult, so the SDK must deliver that
                // subtype for a control call or this line throws ClassCastException.
                ControlGarageDoorResult doorResult = (ControlGarageDoorResult) baseGarageDoorResult;
            }

            @Override
            public void onFailed(int i) {
            }
        });
    }
}
