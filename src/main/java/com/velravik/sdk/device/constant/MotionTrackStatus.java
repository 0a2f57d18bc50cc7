/*
 * Pairs CLOSE and OPEN with 0 and 1. getMotionTrackStatus compares directly and maps any unmatched
 * int, such as 5 or -1, to CLOSE rather than null.
 */
package com.velravik.sdk.device.constant;

public enum MotionTrackStatus {
    CLOSE(0),
    OPEN(1);

    private int status;

    MotionTrackStatus(int status) {
        this.status = status;
    }

    public static MotionTrackStatus getMotionTrackStatus(int status) {
        if (status == CLOSE.status) {
            return CLOSE;
        } else if (status == OPEN.status) {
            return OPEN;
        }
        // 默认关闭移动追踪
        return CLOSE;
    }

    public int getValue() {
        return status;
    }
}
