/*
 * Holds floodlight settings: a duration, a default brightness, and sunrise and sunset given as
 * strings. Each value is optional and paired with a has_ flag that defaults to false. The setters
 * write flag and value independently, so setting a value does not raise its flag. toString prints
 * all eight fields, quoting the two strings.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFloodLightConfigureResponse extends BaseCmdResponse {

    /**
     * The int values stay 0 when unset, so has_duration and has_brightness_default are what
     * separate an absent value from a real 0.
     */
    boolean has_duration;
    int duration;

    boolean has_brightness_default;
    int brightness_default;

    /**
     * sunrise and sunset are kept as raw strings and are null until set; nothing here parses or
     * checks their format.
     */
    boolean has_sunrise;
    String sunrise;
    boolean has_sunset;
    String sunset;

    public boolean isHas_duration() {
        return has_duration;
    }

    public void setHas_duration(boolean has_duration) {
        this.has_duration = has_duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isHas_brightness_default() {
        return has_brightness_default;
    }

    public void setHas_brightness_default(boolean has_brightness_default) {
        this.has_brightness_default = has_brightness_default;
    }

    public int getBrightness_default() {
        return brightness_default;
    }

    public void setBrightness_default(int brightness_default) {
        this.brightness_default = brightness_default;
    }

    public boolean isHas_sunrise() {
        return has_sunrise;
    }

    public void setHas_sunrise(boolean has_sunrise) {
        this.has_sunrise = has_sunrise;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public boolean isHas_sunset() {
        return has_sunset;
    }

    public void setHas_sunset(boolean has_sunset) {
        this.has_sunset = has_sunset;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    @Override
    public String toString() {
        return "GetFloodLightConfigureResponse{" +
                "has_duration=" + has_duration +
                ", duration=" + duration +
                ", has_brightness_default=" + has_brightness_default +
                ", brightness_default=" + brightness_default +
                ", has_sunrise=" + has_sunrise +
                ", sunrise='" + sunrise + '\'' +
                ", has_sunset=" + has_sunset +
                ", sunset='" + sunset + '\'' +
                '}';
    }
}
