/*
 * Wraps one CurtainTrack so it can be attached to a Device as its extend data; the curtain screen
 * later reads it back to show the last state it set, without asking the device.
 */
package com.velravik.video.curtain;

import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

public class CurtainExtendData extends DeviceExtendData {
    CurtainTrack curtainTrack;

    public CurtainExtendData(CurtainTrack curtainTrack) {
        this.curtainTrack = curtainTrack;
    }

    public CurtainTrack getCurtainTrack() {
        return curtainTrack;
    }

    public void setCurtainTrack(CurtainTrack curtainTrack) {
        this.curtainTrack = curtainTrack;
    }
}
