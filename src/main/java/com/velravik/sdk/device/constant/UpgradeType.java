/*
 * Firmware source kinds, a local file or a remote path, each with the integer code 0 or 1 returned
 * by getIntVal.
 */
package com.velravik.sdk.device.constant;

/**
 * 固件类型。本地文件或远程路径
 */
public enum UpgradeType {
    /**
     * 本地文件
     */
    LOCAL(0),

    /**
     * 远程路径
     */
    REMOTE(1);

    UpgradeType(int intVal) {
        this.intVal = intVal;
    }

    private final int intVal;

    public int getIntVal() {
        return intVal;
    }

}
