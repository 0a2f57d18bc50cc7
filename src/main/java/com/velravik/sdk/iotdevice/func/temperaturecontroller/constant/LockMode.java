/*
 * Two-valued lock setting where code 0 is UNLOCK and 1 is LOCK, converted by getMode and
 * getLockMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

public enum LockMode {

    /**
     * 解锁
     */
    UNLOCK(0),

    /**
     * 锁定
     */
    LOCK(1);

    private int mode;

    LockMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static LockMode getLockMode(int mode){
        // Any other code, for example 2, gives null.
        return mode == UNLOCK.mode ? UNLOCK : mode == LOCK.mode ? LOCK : null;
    }
}
