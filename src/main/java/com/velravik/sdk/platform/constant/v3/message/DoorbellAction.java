/*
 * Doorbell responses keyed by codes 0 to 2.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 *         Desc: 反馈类型
 */

public enum DoorbellAction {
    REFUSE(0),
    UNLOCK(1),
    IGNORE(2);

    private int num;

    DoorbellAction(int num) {
        this.num = num;
    }
    public int getNum() {
        return num;
    }

    /**
     * Matches exact codes only, so 3 or -1 returns null, and a caller reading the code from a
     * message must handle that.
     */
    public static DoorbellAction getDoorbellAction(int num){
        return REFUSE.num == num ? REFUSE :
                UNLOCK.num == num ? UNLOCK :
                        IGNORE.num == num ? IGNORE : null;
    }
}
