/*
 * Maps the integer theme codes 1 to 3 to the three light color themes and back.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

public enum LightColorTheme {
    ThemeBeach(1),
    ThemeWaves(2),
    ThemeIllumination(3);

    private final int intVal;

    LightColorTheme(int intVal){
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }

    public static LightColorTheme getTheme(int theme) {
        if (theme == ThemeBeach.intVal) {
            return ThemeBeach;
        } else if(theme == ThemeWaves.intVal) {
            return ThemeWaves;
        } else if(theme == ThemeIllumination.intVal) {
            return ThemeIllumination;
        }

        // Any other code, including 0, returns null, so callers get no theme.
        return null;
    }
}
