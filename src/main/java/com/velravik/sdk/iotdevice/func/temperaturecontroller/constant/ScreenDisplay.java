/*
 * Screen visibility flag where DISPLAY is 1 and HIDE is 0, converted by getValue and
 * getScreenDisplay.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum ScreenDisplay {

    /**
     * 不隐藏
     */
    DISPLAY(1),

    /**
     * 隐藏
     */
    HIDE(0);


    /**
     * The codes run opposite to declaration order, so ordinal() cannot stand in for value: DISPLAY
     * has ordinal 0 but value 1.
     */
    private int value;

    ScreenDisplay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    public static ScreenDisplay getScreenDisplay(int value){
        return value == DISPLAY.value ? DISPLAY : value == HIDE.value ? HIDE : null;
    }
}
