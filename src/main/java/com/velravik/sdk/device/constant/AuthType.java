/*
 * Pairs PASSWORD and TOKEN with the int codes 2 and 5, read through getValue.
 */
package com.velravik.sdk.device.constant;

public enum AuthType {
    PASSWORD(2),
    TOKEN(5),
    ;

    int value;

    AuthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
