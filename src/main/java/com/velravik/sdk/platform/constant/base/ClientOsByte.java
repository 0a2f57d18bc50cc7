/*
 * Maps the codes 1 and 2 to the _32 and _64 constants.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * @hide
 */
public enum ClientOsByte {
    _32(0x01), _64(0x02);

    private int num;

    private ClientOsByte(int num) {
        this.num = num;
    }

    /**
     * @hide
     */
    public int getNum() {
        return num;
    }

    /**
     * @hide
     */
    public static ClientOsByte getClientOsByte(int num) {
        // Returns null for any other code, so callers must check the result.
        return _32.num == num ? _32 : _64.num == num ? _64 : null;
    }

}
