/*
 * Pairs each app platform constant with an integer code; code 6 is not assigned.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * @hide
 * APP类型
 */
public enum AppType {

    IOS(0x01),ANDROID(0x02), WIN_PHONE(3), WIN_PC(4) ,
    ANDROID_TV(5), ANDROID_HD(7);


    private int num;

    private AppType(int num) {
        this.num = num;
    }

    public int getNum() {
    return num;
    }

}
