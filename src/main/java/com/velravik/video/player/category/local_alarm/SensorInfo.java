package com.velravik.video.player.category.local_alarm;

/**
 * One reading of the phone's rotation sensor (radians around x, y and z), passed to the fisheye view.
 */
public class SensorInfo {

    /**
     * Values are stored as given, with no range check or unit change. Each is 0 until its setter
     * runs.
     */
    private float sensorX;
    private float sensorY;
    private float sensorZ;

    public float getSensorX() {
        return sensorX;
    }

    public void setSensorX(float sensorX) {
        this.sensorX = sensorX;
    }

    public float getSensorY() {
        return sensorY;
    }

    public void setSensorY(float sensorY) {
        this.sensorY = sensorY;
    }

    public float getSensorZ() {
        return sensorZ;
    }

    public void setSensorZ(float sensorZ) {
        this.sensorZ = sensorZ;
    }
}
