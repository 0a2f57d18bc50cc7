/*
 * On/off setting with codes 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.sdk.platform.constant.user;

/**
 *         Desc: 异地登录
 */

public enum LoginDetect {
    CLOSE(0),
    OPEN(1);

    private int value;

    LoginDetect(int value) {
        this.value = value;
    }

    /**
     * This is an instance method, so it is reached through any constant; 0 gives CLOSE and every
     * other value gives OPEN.
     */
    public LoginDetect getLoginDetect(int value){
        return value == CLOSE.value ? CLOSE :
                value == OPEN.value ? OPEN : OPEN;
    }

    public int getValue() {
        return value;
    }

}
