/*
 * Maps the ring status codes 0 and 1 to CLOSE and OPEN.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.constant;

public enum RingStatus {
    CLOSE(0), OPEN(1);

    private int status;

    RingStatus(int status) {
        this.status = status;
    }

    public int getStatusValue() {
        return status;
    }

    public static RingStatus getRingStatus(int status) {
        // Any other code falls back to CLOSE, so 7 yields CLOSE.
        return CLOSE.status == status ? CLOSE : OPEN.status == status ? OPEN : CLOSE;
    }
}
