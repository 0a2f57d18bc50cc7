/*
 * Converts integer existence codes 0, 1 and 2 from a device lookup into constants, and back
 * through getNum.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum ExistedState {
    ID_NOT_EXISTED(0),//ID不存在
    ID_EXISTED(1),//ID存在
    ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED(2);//ID不存在, 但产品型号已经存在, 属于新老用户冲突情况

    private int num;

    private ExistedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * An unmatched code returns null rather than throwing, so a code of 5 yields null and callers
     * must guard before dereferencing the result.
     */
    public static ExistedState getExistedState(int num) {
        return (num == ID_NOT_EXISTED.num) ? ExistedState.ID_NOT_EXISTED
                : (num == ExistedState.ID_EXISTED.num ? ExistedState.ID_EXISTED
                : (num == ExistedState.ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED.num ? ExistedState.ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED
                : null));
    }
}
