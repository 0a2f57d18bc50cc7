/*
 * Carries an array of WayPointInfo for one channel together with a count that is set separately.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.WayPointInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetWayPointRequest extends BaseCmdRequest {

    int ch_no;
    int points_count;
    WayPointInfo[] points;

    @Override
    public boolean checkNull() {
        if (points != null) {
            for (WayPointInfo point : points) {
                if (point == null || point.checkNull()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getPoints_count() {
        return points_count;
    }

    /**
     * setPoints never updates this, so the count carried is whatever was last set here, not
     * points.length.
     */
    public void setPoints_count(int points_count) {
        this.points_count = points_count;
    }

    public WayPointInfo[] getPoints() {
        return points;
    }

    public void setPoints(WayPointInfo[] points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "SetWayPointRequest{" +
                "ch_no=" + ch_no +
                ", points_count=" + points_count +
                ", points=" + Arrays.toString(points) +
                '}';
    }
}
