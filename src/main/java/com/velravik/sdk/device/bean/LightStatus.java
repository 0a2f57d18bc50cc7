/*
 * Carries a light state of brightness plus red, green and blue channel values, each int paired
 * with a boolean has_ flag that tells whether the value was supplied. Accessors only store and
 * return fields, with no range checks or clamping.
 */
package com.velravik.sdk.device.bean;

public class LightStatus {
    /**
     * No value setter touches its flag; for example setBrightness(80) leaves isHas_brightness()
     * false until setHas_brightness(true) is called.
     */
    boolean has_brightness;
    int brightness;
    boolean has_color_r;
    int color_r;
    boolean has_color_g;
    int color_g;
    boolean has_color_b;
    int color_b;

    public boolean isHas_brightness() {
        return has_brightness;
    }

    public void setHas_brightness(boolean has_brightness) {
        this.has_brightness = has_brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public boolean isHas_color_r() {
        return has_color_r;
    }

    public void setHas_color_r(boolean has_color_r) {
        this.has_color_r = has_color_r;
    }

    public int getColor_r() {
        return color_r;
    }

    public void setColor_r(int color_r) {
        this.color_r = color_r;
    }

    public boolean isHas_color_g() {
        return has_color_g;
    }

    public void setHas_color_g(boolean has_color_g) {
        this.has_color_g = has_color_g;
    }

    public int getColor_g() {
        return color_g;
    }

    public void setColor_g(int color_g) {
        this.color_g = color_g;
    }

    public boolean isHas_color_b() {
        return has_color_b;
    }

    public void setHas_color_b(boolean has_color_b) {
        this.has_color_b = has_color_b;
    }

    public int getColor_b() {
        return color_b;
    }

    public void setColor_b(int color_b) {
        this.color_b = color_b;
    }
}
