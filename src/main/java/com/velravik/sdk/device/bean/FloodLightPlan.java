package com.velravik.sdk.device.bean;

import java.util.Arrays;

/**
 * One timed flood light plan: from start_time to end_time on the given week days (1 = Monday ...
 * 7 = Sunday), in mode, at brightness when has_brightness is true.
 */
public class FloodLightPlan {

    String start_time;
    String end_time;
    int[] weeks;
    int mode;
    boolean has_brightness;
    int brightness;

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Stores the caller's array itself, so later edits to it change this plan.
     */
    public void setWeeks(int[] weeks) {
        this.weeks = weeks;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Sets has_brightness, which decides whether brightness applies.
     */
    public void setHasBrightness(boolean has_brightness) {
        this.has_brightness = has_brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public String toString() {
        // Arrays.toString gives "null" when weeks was never set.
        return "FloodLightPlan{" +
                "start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", weeks=" + Arrays.toString(weeks) +
                ", mode=" + mode +
                ", has_brightness=" + has_brightness +
                ", brightness=" + brightness +
                '}';
    }
}
