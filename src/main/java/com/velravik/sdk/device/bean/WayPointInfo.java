package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

/**
 * One waypoint of a channel, see SetWayPointRequest and GetWayPointResponse.
 * The app sets no members on it, so it has none that can be missing.
 */
public class WayPointInfo implements CheckNullAble {

    @Override
    public boolean checkNull() {
        // Constant false, so a WayPointInfo never fails the null check.
        return false;
    }
}
