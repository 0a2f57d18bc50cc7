/*
 * Holds an NVR/DVR channel layout as an int[][] that is stored and returned as given, with no copy
 * made.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.platform.entity.device.DeviceExtendData;

/**
 * Channel layout matrix of an NVR/DVR.
 */
public class NVRExtendData extends DeviceExtendData {
    private int[][] matrix;

    public int[][] getMatrix() {
        return matrix;
    }

    public void setMatrix(int[][] matrix) {
        this.matrix = matrix;
    }
}
