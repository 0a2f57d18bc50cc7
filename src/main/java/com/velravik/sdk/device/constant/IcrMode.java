/*
 * Plain int constants 1, 2 and 3 for the colour, black-and-white and auto ICR modes; this is not
 * an enum.
 */
package com.velravik.sdk.device.constant;

public class IcrMode {
    /**
     * 彩色模式
     */
    public static final int DANA_ICR_MODE_COLOR = 1;
    /**
     * 黑白模式
     */
    public static final int DANA_ICR_MODE_BW = 2;
    /**
     * 自动模式
     */
    public static final int DANA_ICR_MODE_AUTO = 3;
}
