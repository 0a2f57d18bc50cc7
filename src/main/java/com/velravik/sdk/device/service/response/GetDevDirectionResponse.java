/*
 * Holds the device's two angle readings, x and y, as plain ints that default to 0; no range or
 * unit is enforced, and toString prints both.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetDevDirectionResponse extends BaseCmdResponse {

    int angle_x;
    int angle_y;

    public int getAngle_x() {
        return angle_x;
    }

    public void setAngle_x(int angle_x) {
        this.angle_x = angle_x;
    }

    public int getAngle_y() {
        return angle_y;
    }

    public void setAngle_y(int angle_y) {
        this.angle_y = angle_y;
    }

    @Override
    public String toString() {
        return "GetDevDirectionResponse{" +
                "angle_x=" + angle_x +
                ", angle_y=" + angle_y +
                '}';
    }
}
