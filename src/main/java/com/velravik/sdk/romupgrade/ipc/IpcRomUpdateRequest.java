/*
 * Builds the body for a rom update call, naming the device and a delay in seconds stored as
 * delay_time.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IpcRomUpdateRequest extends V4BaseRequest {
    public Body body = new Body();


    public IpcRomUpdateRequest(int sequencnumber, String deviceId, int delaySeconds, boolean isHota) {
        // As with downloads, isHota selects HotaIpcRomUpdate instead of IpcRomUpdate for the base
        // constructor.
        super(isHota ? "HotaIpcRomUpdate" : "IpcRomUpdate", sequencnumber);
        body.device_id = deviceId;
        body.delay_time = delaySeconds;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public int delay_time;
    }
}
