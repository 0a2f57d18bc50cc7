/*
 * Two-state push switch with codes 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.sdk.platform.constant.push;

/**
 *         Desc:推送状态
 */

public enum PushStatus {
    CLOSE(0),
    OPEN(1);

    private int status;

    PushStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only 1 yields OPEN, while 0 and every other value, such as 7, yield CLOSE, so the result is
     * never null.
     */
    public static PushStatus getPushStatus(int status){
        return status == OPEN.status ? OPEN :
                status == CLOSE.status ? CLOSE :
                        CLOSE;
    }
}
