package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A recorder shown in its split layout: matrix[row][column] holds the channel of each cell.
 */
public class MultiChannelDevice {
    private Device device;
    private int[][] matrix;

    public MultiChannelDevice(Device device, int[][] matrix) {
        this.device = device;
        // The array is kept, not copied, so later changes by the caller show through getMatrix.
        this.matrix = matrix;
    }

    public Device getDevice() {
        return device;
    }

    public int[][] getMatrix() {
        return matrix;
    }
}
