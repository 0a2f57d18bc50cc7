/*
 * Maps the integer lock type codes 1 and 2 to enum constants, with a reverse lookup.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.entity;

public enum SmartLockType {
    PWD_LOCK(1),
    NOPWD_LOCK(2)
    ;

    private SmartLockType(int type){
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }

    /**
     * Returns null for any code other than 1 or 2, so callers must check before use.
     */
    public static SmartLockType getSmartLockType(int type){
        if (PWD_LOCK.type == type){
            return PWD_LOCK;
        }else if (NOPWD_LOCK.type == type){
            return NOPWD_LOCK;
        }

        return null;
    }
}
