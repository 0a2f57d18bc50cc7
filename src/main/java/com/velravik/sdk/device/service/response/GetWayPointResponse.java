/*
 * Holds a reply with an array of WayPointInfo, its separate count and a max_id value, each with a
 * plain getter and setter. The count is not tied to the array's length, and nothing here computes
 * max_id from points. It holds whatever is set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.WayPointInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetWayPointResponse extends BaseCmdResponse {

    int points_count;
    WayPointInfo[] points;
    int max_id;

    public int getPoints_count() {
        return points_count;
    }

    public void setPoints_count(int points_count) {
        this.points_count = points_count;
    }

    /**
     * Returns the stored array itself, so a caller's edits change this response.
     */
    public WayPointInfo[] getPoints() {
        return points;
    }

    public void setPoints(WayPointInfo[] points) {
        this.points = points;
    }

    public int getMax_id() {
        return max_id;
    }

    public void setMax_id(int max_id) {
        this.max_id = max_id;
    }

    @Override
    public String toString() {
        return "GetWayPointResponse{" +
                "points_count=" + points_count +
                ", points=" + Arrays.toString(points) +
                ", max_id=" + max_id +
                '}';
    }
}
