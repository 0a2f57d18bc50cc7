/*
 * Maps firmware update status codes to constants; no constant uses code 2, so the codes run 0, 1,
 * 3, 4, 5.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum RomStatus {
    NO_NEED_UPDATE(0),//无需升级
    NEED_UPDATE(1),//需要升级
    LOADING_FOR_UPDATE(3),//正在拉取固件准备升级包
    UPDATING(4),//正在更新
    UPDATE_FAIL(5);//固件升级失败

    private int num;

    RomStatus(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Tests the codes in order and returns null for anything unmatched, including 2; getType(2)
     * yields null, while getType(4) gives UPDATING.
     */
    public static RomStatus getType(int num) {
        return (NO_NEED_UPDATE.num == num) ? RomStatus.NO_NEED_UPDATE
                : (NEED_UPDATE.num == num ? RomStatus.NEED_UPDATE
                : (RomStatus.LOADING_FOR_UPDATE.num == num ? RomStatus.LOADING_FOR_UPDATE
                : (RomStatus.UPDATING.num == num ? RomStatus.UPDATING
                : (UPDATE_FAIL.num == num ? RomStatus.UPDATE_FAIL : null))));
    }
}
