/*
 * Holds fixed eight-character manufacturer code strings, read through getCode; there is no reverse
 * lookup.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * @hide
 * 厂商定义号
 */
public enum ManufacturerCode {
    VELRAVIK("88888888"), MOMENTUM("9J143756");

    private String code;

    private ManufacturerCode(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }


}
