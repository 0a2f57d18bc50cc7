/*
 * Holds a light's color as separate red, green and blue parts. It converts them to and from an
 * opaque Android-style ARGB int.
 */
package com.velravik.sdk.platform.entity.device.extend;

import java.io.Serializable;

/**
 * RGB color of a light, each part 0-255.
 */
public class LightColor implements Serializable {
    /**
     * The parts are stored as longs; only the low 8 bits are used when they are packed into an
     * int.
     */
    private long red;
    private long green;
    private long blue;

    public LightColor() {
    }

    public LightColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public long getRed() {
        return red;
    }

    public void setRed(Long red) {
        // A null argument stores 0; the same holds for setGreen and setBlue.
        this.red = red == null ? 0 : red;
    }

    public long getGreen() {
        return green;
    }

    public void setGreen(Long green) {
        this.green = green == null ? 0 : green;
    }

    public long getBlue() {
        return blue;
    }

    public void setBlue(Long blue) {
        this.blue = blue == null ? 0 : blue;
    }

    /**
     * Opaque ARGB color int.
     */
    public int getColor() {
        // Each part is masked to 8 bits; for example, red 255, green 128 and blue 0 give 0xFF FF
        // 80 00, and red 300 packs as 300 & 0xff = 44.
        return 0xff000000 | ((int) (red & 0xff) << 16) | ((int) (green & 0xff) << 8) | (int) (blue & 0xff);
    }

    /**
     * Takes the RGB parts of a color int; alpha is dropped.
     */
    public void setColor(int color) {
        // The masks remove the sign bits that >> carries down from a negative int; for example,
        // 0x80FF8000 gives red 255, green 128 and blue 0.
        red = (color >> 16) & 0xff;
        green = (color >> 8) & 0xff;
        blue = color & 0xff;
    }
}
