/*
 * Two-state protection switch with codes 0 and 1; getSafeGuardStatus maps a code back, and any
 * code other than 1, such as 2, gives CLOSE.
 */
package com.velravik.video.settings.safeguard.model;

public enum SafeGuardStatus {
    CLOSE(0), OPEN(1);
    private int status;

    SafeGuardStatus(int status){
        this.status = status;
    }

    public int getValue(){
        return status;
    }

    public static SafeGuardStatus getSafeGuardStatus(int status){
        return status == CLOSE.status ? CLOSE : (status == OPEN.status ? OPEN : CLOSE);
    }
}
